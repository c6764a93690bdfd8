/*
 * Reveals an overlay bitmap over a background drawable from left to right by clipping the overlay
 * to a growing width. onMeasure sizes the view from the background's intrinsic size. onLayout
 * stretches the overlay to the view and starts a private Animation that widens the clip from 0 to
 * viewWidth, while setProgress sets the clip width directly. scaleFactor must be set before
 * layout, because it scales both how far the reveal goes and how long it takes.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.norsabex.android.msky.app.pro.R;

public class HomePageFlowView extends View {

	private HomePageFlowAnimation flowAnimation = new HomePageFlowAnimation();
	private Paint bitmapPaint = new Paint();
	private Bitmap flowBitmap;

	/**
	 * After layout this is the reveal's end width, the view width times scaleFactor, not the raw
	 * width.
	 */
	public float viewWidth;

	public int animDuration;

	private int viewHeight;

	private int bgWidth;

	private int bgHeight;

	private float scaleFactor;

	public HomePageFlowView(Context context) {
		this(context, null);
	}

	public HomePageFlowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomePageFlowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.airplane_bg_ygh));
		flowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flyairline_ygh);
		clipWidth = 0f;
	}

	public final void setScaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public final void setProgress(float percent) {
		// Uses viewWidth as scaled in onLayout, so percent 1 reveals scaleFactor of the view;
		// before layout viewWidth is 0 and nothing shows.
		this.clipWidth = viewWidth * percent;
		invalidate();
	}

	private float clipWidth;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Only the part of the overlay left of clipWidth is drawn.
		canvas.clipRect(0, 0, clipWidth, viewHeight);
		canvas.drawBitmap(flowBitmap, 0, 0, bitmapPaint);
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		viewWidth = getWidth();
		viewHeight = getHeight();

		Bitmap bm = flowBitmap;
		// Separate width and height ratios stretch the overlay to exactly the view's size, without
		// keeping its aspect ratio.
		float scaleWidth = viewWidth / bm.getWidth();
		float scaleHeight = ((float) viewHeight) / bm.getHeight();
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		flowBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);

		/* 开始执行动画 */
		viewWidth *= scaleFactor;
		// Duration follows the reveal distance; e.g. scaleFactor 0.6 gives 1200 ms and a reveal to
		// 60% of the width. This runs on every layout pass, so each relayout restarts the reveal
		// from 0.
		animDuration = (int) (2000 * scaleFactor);
		flowAnimation.setDuration(animDuration);
		startAnimation(flowAnimation);
	}

	/**
	 * Measure the view size from the background drawable
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Drawable bg = getBackground();
		bgWidth = bg.getIntrinsicWidth();
		bgHeight = bg.getIntrinsicHeight();

		// resolveSize uses the background's intrinsic size unless the spec fixes the size or caps
		// it lower.
		int measuredWidth = resolveSize(bgWidth, widthMeasureSpec);
		int measuredHeight = resolveSize(bgHeight, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	private class HomePageFlowAnimation extends Animation {

		@Override
		protected void applyTransformation(float percent, Transformation transformation) {
			// percent is the interpolated time from 0 to 1, so clipWidth goes from 0 to viewWidth
			// over the duration.
			HomePageFlowView.this.clipWidth = viewWidth * percent;
			invalidate();
		}
	}
}
