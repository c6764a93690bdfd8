package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small ring showing a flight's on-time rate (0-1): the arc covers that share of the circle and
 * the percentage is written inside.
 */
public class PunctualityRateView extends View {

	private float rate;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PunctualityRateView(Context context) {
		this(context, null);
	}

	public PunctualityRateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(0xFFDDDDDD);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(0xFF4CD964);
		textPaint.setColor(0xFF333333);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public final void setRate(float rate) {
		this.rate = Math.max(0f, Math.min(1f, rate));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = Math.max(2f, size / 10f);
		ringPaint.setStrokeWidth(stroke);
		arcPaint.setStrokeWidth(stroke);
		float left = (getWidth() - size) / 2 + stroke / 2;
		float top = (getHeight() - size) / 2 + stroke / 2;
		oval.set(left, top, left + size - stroke, top + size - stroke);
		canvas.drawOval(oval, ringPaint);
		canvas.drawArc(oval, -90, 360 * rate, false, arcPaint);
		textPaint.setTextSize(size / 4);
		canvas.drawText(Math.round(rate * 100) + "%", getWidth() / 2f,
				getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
	}
}
