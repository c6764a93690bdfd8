/*
 * A round marker that draws a white ring growing from the centre and fading as progress goes from
 * 0 to 1, a centred one-character caption, and an optional red dot on its upper-right edge.
 * beginPulse builds an endlessly repeating ValueAnimator and gives it an update listener bound to
 * this view. It starts the animator only while attached. The attach and detach callbacks start and
 * cancel it according to the animating flag, so a pulse begun before attachment starts once the
 * view is attached.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import com.norsabex.android.msky.app.pro.R;

public class FlowmarkView extends View {
	private final Paint circlePaint = new Paint(TextPaint.ANTI_ALIAS_FLAG);

	private Rect bounds;

	private final TextPaint textPaint;
	private ValueAnimator animator;

	public FlowmarkView(Context context) {
		this(context, null);
	}

	public FlowmarkView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowmarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		circlePaint.setColor(Color.WHITE);
		circlePaint.setStrokeWidth(2);

		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setShadowLayer(1, 0, 0, Color.BLACK);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().density);

		setBackgroundResource(R.drawable.level_name_padding_ygh);
	}

	private boolean showDot;

	/**
	 * Invalidates only when the flag actually changes.
	 */
	private void setDotVisible(boolean visible) {
		if (showDot != visible) {
			showDot = visible;
			invalidate();
		}
	}

	public final void show() {
		setDotVisible(true);
	}

	public final void hide() {
		setDotVisible(false);
	}

	private boolean animating;

	/**
	 * The previous animator is cancelled before it is replaced, so only the newest one can be
	 * running.
	 */
	public final void beginPulse() {
		animating = true;
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		// The original duration and repeat values were folded away; a steady endless pulse.
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new FlowmarkUpdateListener(this));

		if (attached) {
			animator.start();
		}
	}

	/**
	 * Keeps the animator object; because animating becomes false, a later reattach does not
	 * restart it.
	 */
	public final void stopPulse() {
		if (animator != null) {
			if (animator.isRunning()) {
				animator.cancel();
			}
		}
		animating = false;
	}

	/** 指示该View是否依附在Window中 */
	private boolean attached;

	/**
	 * Pulse phase from 0 to 1, read by onDraw; package-visible, so code in this package can set
	 * it.
	 */
	float progress;

	private int dotX;
	private int dotY;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		if (animating) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		if (animating) {
			animator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circlePaint.setColor(0xffffffff);
		// Alpha falls as the ring grows; e.g. progress 0.25 gives alpha 191 and a radius of a
		// quarter of the half-width.
		circlePaint.setAlpha((int) (255 * (1 - progress)));

		canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.centerX() * progress, circlePaint);

		// Baseline that centres the caption vertically: half the text height below the centre,
		// minus the descent.
		float y = bounds.centerY() + (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();
		canvas.drawText("猜", bounds.centerX(), y, textPaint);

		if (showDot) {
			circlePaint.setColor(Color.RED);
			canvas.drawCircle(dotX, dotY, 10, circlePaint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		bounds = new Rect(0, 0, getWidth(), getHeight());
		// The dot sits on a circle of half the width at 45 degrees up and to the right; in a 100
		// px square that is (85, 14).
		dotX = (int) (bounds.centerX() + Math.cos(Math.PI / 4) * bounds.centerX());
		dotY = (int) (bounds.centerY() - Math.sin(Math.PI / 4) * bounds.centerX());
	}
}
