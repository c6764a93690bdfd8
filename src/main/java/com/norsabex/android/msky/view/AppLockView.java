package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern lock. Dots are numbered 0-8 row by row. In record mode a finished pattern
 * of at least 4 dots is handed to onSelectionChanged (a shorter one gives null); otherwise the
 * drawn pattern is compared with the one given to setPattern and the result goes to
 * onLoadingChanged. A new touch calls onReset. After a pattern is finished, touches are ignored
 * until reset() is called.
 */
public class AppLockView extends View {

	private static final int GRID = 3;
	private static final int MIN_DOTS = 4;

	private SelectionCallback callback;
	private List<Integer> pattern;
	private boolean recordMode;

	private final List<Integer> selected = new ArrayList<Integer>();
	private boolean drawing;
	private boolean finished;
	private boolean wrong;
	private float touchX;
	private float touchY;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AppLockView(Context context) {
		super(context);
		init();
	}

	public AppLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * density);
		ringPaint.setColor(0xFFB0B0B0);
		dotPaint.setStyle(Paint.Style.FILL);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public final void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	/**
	 * The pattern a drawing is checked against when not in record mode.
	 */
	public final void setPattern(List<Integer> pattern) {
		this.pattern = pattern;
	}

	public final void setRecordMode(boolean recordMode) {
		this.recordMode = recordMode;
	}

	/**
	 * Clears the drawn pattern and accepts a new drawing.
	 */
	public final void reset() {
		selected.clear();
		drawing = false;
		finished = false;
		wrong = false;
		invalidate();
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / (float) GRID;
	}

	private float centerX(int dot) {
		float side = cellSize() * GRID;
		return (getWidth() - side) / 2 + (dot % GRID + 0.5f) * cellSize();
	}

	private float centerY(int dot) {
		float side = cellSize() * GRID;
		return (getHeight() - side) / 2 + (dot / GRID + 0.5f) * cellSize();
	}

	/**
	 * The dot whose touch circle (0.35 of a cell) holds the point, or -1.
	 */
	private int hitDot(float x, float y) {
		float r = cellSize() * 0.35f;
		for (int i = 0; i < GRID * GRID; i++) {
			float dx = x - centerX(i);
			float dy = y - centerY(i);
			if (dx * dx + dy * dy <= r * r)
				return i;
		}
		return -1;
	}

	private void addDot(int dot) {
		if (dot < 0 || selected.contains(dot))
			return;
		// A straight jump over a dot (e.g. 0 to 2) takes the dot in between as well.
		if (!selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			int rowSum = dot / GRID + last / GRID;
			int colSum = dot % GRID + last % GRID;
			if (rowSum % 2 == 0 && colSum % 2 == 0) {
				int middle = (rowSum / 2) * GRID + colSum / 2;
				if (!selected.contains(middle))
					selected.add(middle);
			}
		}
		selected.add(dot);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (finished)
			return true;
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			selected.clear();
			wrong = false;
			drawing = true;
			if (callback != null)
				callback.onReset();
			addDot(hitDot(touchX, touchY));
			break;
		case MotionEvent.ACTION_MOVE:
			if (drawing)
				addDot(hitDot(touchX, touchY));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!drawing)
				break;
			drawing = false;
			if (selected.isEmpty())
				break;
			finished = true;
			if (recordMode) {
				if (selected.size() >= MIN_DOTS) {
					if (callback != null)
						callback.onSelectionChanged(new ArrayList<Integer>(selected));
				} else {
					wrong = true;
					if (callback != null)
						callback.onSelectionChanged(null);
				}
			} else {
				boolean match = pattern != null && pattern.equals(selected);
				wrong = !match;
				if (callback != null)
					callback.onLoadingChanged(match);
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = cellSize();
		int color = wrong ? 0xFFE53935 : 0xFF2E9AFE;
		dotPaint.setColor(color);
		linePaint.setColor(color);
		for (int i = 1; i < selected.size(); i++) {
			int a = selected.get(i - 1);
			int b = selected.get(i);
			canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
		}
		if (drawing && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
		}
		for (int i = 0; i < GRID * GRID; i++) {
			canvas.drawCircle(centerX(i), centerY(i), cell * 0.3f, ringPaint);
			if (selected.contains(i))
				canvas.drawCircle(centerX(i), centerY(i), cell * 0.12f, dotPaint);
		}
	}
}
