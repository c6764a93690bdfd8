package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * On/off switch of the ticket result header. A tap slides the thumb to the other side
 * (UmeSwitchAnimation); when it arrives, checked flips and the listener hears the new state.
 */
public class UmeSwitchBtn extends View {

	private static final long SLIDE_MS = 200;

	final RectF thumbRect = new RectF();
	boolean checked;
	OnSwitchChangedListener switchListener;

	private boolean animating;
	private final UmeSwitchAnimation animation;
	private final Runnable animationStep = new AnimationStep();
	private final Transformation transformation = new Transformation();
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF trackRect = new RectF();

	public UmeSwitchBtn(Context context) {
		this(context, null);
	}

	public UmeSwitchBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation = new UmeSwitchAnimation(this, this);
		animation.setDuration(SLIDE_MS);
		thumbPaint.setColor(0xFFFFFFFF);
	}

	public final void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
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

	final void updateButtonPosition() {
		thumbRect.top = 0;
		thumbRect.bottom = getHeight();
		thumbRect.right = thumbRect.left + thumbWidth();
	}

	static void finishAnimation(UmeSwitchBtn button) {
		button.animating = false;
		button.removeCallbacks(button.animationStep);
	}

	private float thumbWidth() {
		return getWidth() / 2f;
	}

	private void placeThumb() {
		thumbRect.left = checked ? getWidth() - thumbWidth() : 0;
		updateButtonPosition();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that is let go inside the switch flips it.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() <= getWidth()
				&& event.getY() >= 0 && event.getY() <= getHeight()) {
			setChecked(!checked);
			performClick();
		}
		return true;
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
