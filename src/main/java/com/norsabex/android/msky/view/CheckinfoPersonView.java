package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger tabs of the seat selection screen: up to three names side by side, the selected one
 * underlined, and an action button in the last quarter ("+" adds a companion, in edit mode "完成"
 * leaves it). A long press enters edit mode through the listener; there every companion (not the
 * first passenger) gets a remove mark. A removed name fades out, then leaves personList.
 */
public class CheckinfoPersonView extends View {

	private static final int MAX_PERSONS = 3;
	private static final long REMOVE_FADE_MS = 300;

	/** Shared with the caller; names are read from it on every draw. */
	List<String> personList = new ArrayList<String>();
	CheckinPersonListener personListener;
	/** Remove marks of persons 1..n-1 in edit mode; rect i belongs to person i + 1. */
	final List<Rect> itemRects = new ArrayList<Rect>();
	int itemWidth = 1;
	final Rect actionButtonRect = new Rect();
	boolean editMode;
	/** Person being removed, or -1. */
	int tappedIndex = -1;
	long tapTime;
	int selectedIndex;

	private GestureDetector gestureDetector;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CheckinfoPersonView(Context context) {
		super(context);
	}

	public CheckinfoPersonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void init() {
		gestureDetector = new GestureDetector(getContext(), new CheckinGestureListener(this));
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(15 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFF2E9AFE);
		linePaint.setStrokeWidth(3 * density);
		markPaint.setColor(0xFFE53935);
	}

	public final void setListener(CheckinPersonListener listener) {
		this.personListener = listener;
	}

	public final void setPassengerNames(List<String> names) {
		this.personList = names;
		refreshPassengers();
	}

	public final void selectPassenger(int index) {
		selectedIndex = index;
		invalidate();
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Switches edit mode on or off; the screen calls it after a long press and after the action
	 * button in edit mode.
	 */
	public final void refresh() {
		editMode = !editMode;
		tappedIndex = -1;
		layoutItems();
		invalidate();
	}

	/**
	 * Call after personList changed.
	 */
	public final void refreshPassengers() {
		if (selectedIndex >= personList.size())
			selectedIndex = Math.max(0, personList.size() - 1);
		layoutItems();
		invalidate();
	}

	private void layoutItems() {
		int w = getWidth();
		int h = getHeight();
		itemWidth = Math.max(1, w / (MAX_PERSONS + 1));
		actionButtonRect.set(itemWidth * MAX_PERSONS, 0, w, h);
		itemRects.clear();
		int mark = h / 2;
		for (int i = 1; i < personList.size(); i++) {
			int right = (i + 1) * itemWidth;
			itemRects.add(new Rect(right - mark, 0, right, mark));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutItems();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector == null)
			return super.onTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getHeight();
		float baseline = h / 2f + textPaint.getTextSize() / 3;
		if (tappedIndex >= 0) {
			long elapsed = System.currentTimeMillis() - tapTime;
			if (elapsed >= REMOVE_FADE_MS) {
				if (tappedIndex < personList.size())
					personList.remove(tappedIndex);
				tappedIndex = -1;
				refreshPassengers();
				return;
			}
			postInvalidateDelayed(16);
		}
		for (int i = 0; i < personList.size(); i++) {
			int alpha = 255;
			if (i == tappedIndex)
				alpha = (int) (255 * (1 - (System.currentTimeMillis() - tapTime) / (float) REMOVE_FADE_MS));
			textPaint.setColor(i == selectedIndex ? 0xFF2E9AFE : 0xFF333333);
			textPaint.setAlpha(Math.max(0, alpha));
			String name = personList.get(i) == null ? "" : personList.get(i);
			canvas.drawText(name, (i + 0.5f) * itemWidth, baseline, textPaint);
			if (i == selectedIndex && !editMode)
				canvas.drawLine(i * itemWidth, h - linePaint.getStrokeWidth(), (i + 1) * itemWidth,
						h - linePaint.getStrokeWidth(), linePaint);
		}
		textPaint.setAlpha(255);
		if (editMode) {
			for (int i = 0; i < itemRects.size(); i++) {
				Rect r = itemRects.get(i);
				canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 3f, markPaint);
			}
			textPaint.setColor(0xFF2E9AFE);
			canvas.drawText("完成", actionButtonRect.exactCenterX(), baseline, textPaint);
		} else if (personList.size() < MAX_PERSONS) {
			textPaint.setColor(0xFF2E9AFE);
			canvas.drawText("+", actionButtonRect.exactCenterX(), baseline, textPaint);
		}
	}
}
