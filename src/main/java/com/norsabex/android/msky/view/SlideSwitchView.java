package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * What TrendSwitchButton and UmeSwitchBtn share: a two-state switch whose thumb slides to the
 * other side on setChecked; each subclass drives its own slide animation, which moves thumbRect
 * and, when it ends, flips checked and tells that subclass's listener.
 */
abstract class SlideSwitchView extends View {

	static final long SLIDE_MS = 200;

	final RectF thumbRect = new RectF();
	boolean checked;

	private boolean animating;
	private Animation slide;
	private final Runnable animationStep = new AnimationStep();
	private final Transformation transformation = new Transformation();
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF trackRect = new RectF();

	SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbPaint.setColor(0xFFFFFFFF);
	}

	/** The subclass's slide animation, set up to move the thumb from startLeft by distance. */
	abstract Animation slide(int direction, float startLeft, long distance);

	/**
	 * Slides to the given state. Before the view has a size, the state is set at once and nobody
	 * is told.
	 */
	public final void setChecked(boolean checked) {
		if (animating || checked == this.checked)
			return;
		float travel = getWidth() - thumbWidth();
		if (travel <= 0) {
			this.checked = checked;
			invalidate();
			return;
		}
		placeThumb();
		slide = slide(checked ? 1 : 0, thumbRect.left, (long) travel);
		slide.reset();
		slide.start();
		slide.initialize(getWidth(), getHeight(), getWidth(), getHeight());
		animating = true;
		post(animationStep);
	}

	final void positionThumb() {
		thumbRect.top = 0;
		thumbRect.bottom = getHeight();
		thumbRect.right = thumbRect.left + thumbWidth();
	}

	final void endSlide() {
		animating = false;
		removeCallbacks(animationStep);
	}

	private float thumbWidth() {
		return getWidth() / 2f;
	}

	private void placeThumb() {
		thumbRect.left = checked ? getWidth() - thumbWidth() : 0;
		positionThumb();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!animating)
			placeThumb();
		float radius = getHeight() / 2f;
		trackRect.set(0, 0, getWidth(), getHeight());
		trackPaint.setColor(checked ? 0xFF2E9AFE : 0xFFBBBBBB);
		canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
		RectF thumb = new RectF(thumbRect);
		thumb.inset(2, 2);
		canvas.drawRoundRect(thumb, radius, radius, thumbPaint);
	}

	/** Drives the slide frame by frame; the animation's own listener ends it. */
	private final class AnimationStep implements Runnable {
		@Override
		public void run() {
			if (slide.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)
					&& animating)
				postDelayed(this, 16);
		}
	}
}
