package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider with a round thumb. A touch tells the listener that sliding starts, then
 * reports the thumb position as a fraction from 0 (left) to 1 (right) while the finger moves.
 */
public class ChooseThumbView extends View {

	private float percent = 0.25f;
	private PanelSlideListener slideListener;
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChooseThumbView(Context context) {
		this(context, null);
	}

	public ChooseThumbView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(0xFFBBBBBB);
		trackPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		thumbPaint.setColor(0xFF2E9AFE);
	}

	public final void setPanelSlideListener(PanelSlideListener listener) {
		this.slideListener = listener;
	}

	private float thumbRadius() {
		return getHeight() / 3f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float r = thumbRadius();
		float span = getWidth() - 2 * r;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (slideListener != null)
				slideListener.onSlideStart();
			// fall through: the thumb jumps to the finger
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (span > 0) {
				percent = Math.max(0f, Math.min(1f, (event.getX() - r) / span));
				if (slideListener != null)
					slideListener.onSlide(percent);
				invalidate();
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = thumbRadius();
		float cy = getHeight() / 2f;
		canvas.drawLine(r, cy, getWidth() - r, cy, trackPaint);
		canvas.drawCircle(r + percent * (getWidth() - 2 * r), cy, r, thumbPaint);
	}
}
