package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The user's standing among friends as a row of levelCount dots, lit from the left up to level.
 * The dots light one by one. While state is 1 and no level is known yet, a single dot runs along
 * the row. level and state are static: the friend screen sets them from its results. The refresh
 * loop runs while the view is attached.
 */
public class MyLoadingView extends View {

	public static final int levelCount = 11;
	public static volatile int level = 0;
	/** 1 while the contact upload runs, 0 once it failed. */
	public static volatile int state = 1;

	private static final long TICK_MS = 120;

	private volatile boolean running;
	private volatile Thread ticker;
	private volatile int shown;
	private volatile int spin;
	private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLoadingView(Context context) {
		this(context, null);
	}

	public MyLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		litPaint.setColor(0xFF2E9AFE);
		dimPaint.setColor(0xFFDDDDDD);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		ticker = new Thread(new Ticker());
		ticker.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}

	private void tick() {
		int target = Math.max(0, Math.min(level, levelCount - 1));
		if (shown < target)
			shown++;
		else if (shown > target)
			shown = Math.max(target, 0);
		spin = (spin + 1) % levelCount;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float step = getWidth() / (float) levelCount;
		float radius = Math.min(step, getHeight()) * 0.3f;
		float cy = getHeight() / 2f;
		boolean loading = state == 1 && level <= 0;
		for (int i = 0; i < levelCount; i++) {
			boolean lit = loading ? i == spin : i < shown;
			canvas.drawCircle((i + 0.5f) * step, cy, radius, lit ? litPaint : dimPaint);
		}
	}

	private final class Ticker implements Runnable {
		@Override
		public void run() {
			LoadingInvalidateRunnable invalidator = new LoadingInvalidateRunnable(MyLoadingView.this);
			while (running) {
				try {
					Thread.sleep(TICK_MS);
				} catch (InterruptedException e) {
					return;
				}
				if (ticker != Thread.currentThread())
					return;
				tick();
				invalidator.run();
			}
		}
	}
}
