package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Distance scale under the friend ranking: a ruler of 20 steps across the given width, every
 * fifth tick long.
 */
public class Scalview extends View {

	private static final int STEPS = 20;

	private int viewWidth;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Scalview(Context context) {
		this(context, null);
	}

	public Scalview(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0x99FFFFFF);
		paint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public final void setViewWidth(int width) {
		this.viewWidth = width;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (16 * getResources().getDisplayMetrics().density);
		int width = viewWidth > 0 ? viewWidth : MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		canvas.drawLine(0, h - 1, w, h - 1, paint);
		for (int i = 0; i <= STEPS; i++) {
			float x = Math.min(w - 1, i * w / STEPS);
			float top = i % 5 == 0 ? 0 : h / 2;
			canvas.drawLine(x, top, x, h, paint);
		}
	}
}
