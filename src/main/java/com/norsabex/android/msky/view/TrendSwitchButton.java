package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Two-state switch of the airport trend charts. A tap slides the thumb to the other side
 * (TrendSwitchAnimation); when it arrives, checked flips and the listener hears the new state.
 */
public class TrendSwitchButton extends View {

	private static final long SLIDE_MS = 200;

	final RectF thumbRect = new RectF();
	boolean checked;
	TrendSwitchListener switchListener;

	private boolean animating;
	private final TrendSwitchAnimation animation;
	private final GestureDetector gestureDetector;
	private final Runnable animationStep = new AnimationStep();
	private final Transformation transformation = new Transformation();
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF trackRect = new RectF();

	public TrendSwitchButton(Context context) {
		this(context, null);
	}

	public TrendSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation = new TrendSwitchAnimation(this, this);
		animation.setDuration(SLIDE_MS);
		gestureDetector = new GestureDetector(context, new TrendSwitchGestureListener(this));
		thumbPaint.setColor(0xFFFFFFFF);
	}

	public final void setSwitchListener(TrendSwitchListener listener) {
		this.switchListener = listener;
	}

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
		animation.direction = checked ? 1 : 0;
		animation.startLeft = thumbRect.left;
		animation.distance = (long) travel;
		animation.reset();
		animation.start();
		animation.initialize(getWidth(), getHeight(), getWidth(), getHeight());
		animating = true;
		post(animationStep);
	}

	static void updateThumbPosition(TrendSwitchButton button) {
		button.thumbRect.top = 0;
		button.thumbRect.bottom = button.getHeight();
		button.thumbRect.right = button.thumbRect.left + button.thumbWidth();
	}

	static void finishAnimation(TrendSwitchButton button) {
		button.animating = false;
		button.removeCallbacks(button.animationStep);
	}

	private float thumbWidth() {
		return getWidth() / 2f;
	}

	private void placeThumb() {
		thumbRect.left = checked ? getWidth() - thumbWidth() : 0;
		updateThumbPosition(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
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
			if (animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)
					&& animating)
				postDelayed(this, 16);
		}
	}
}
