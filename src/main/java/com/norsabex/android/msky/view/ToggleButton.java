package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Open/closed slide switch. A tap or toggle() flips it and tells the listener; setOpen only shows
 * a state.
 */
public class ToggleButton extends View {

	private boolean open;
	private TrendSwitchListener switchListener;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbPaint.setColor(0xFFFFFFFF);
	}

	public final void setSwitchListener(TrendSwitchListener listener) {
		this.switchListener = listener;
	}

	public final void setOpen(boolean open) {
		this.open = open;
		invalidate();
	}

	public final boolean isOpen() {
		return open;
	}

	public final void toggle() {
		open = !open;
		invalidate();
		if (switchListener != null)
			switchListener.onSwitched(open);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() <= getWidth()
				&& event.getY() >= 0 && event.getY() <= getHeight()) {
			toggle();
			performClick();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		trackPaint.setColor(open ? 0xFF4CD964 : 0xFFCCCCCC);
		canvas.drawRoundRect(rect, radius, radius, trackPaint);
		float cx = open ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, thumbPaint);
	}
}
