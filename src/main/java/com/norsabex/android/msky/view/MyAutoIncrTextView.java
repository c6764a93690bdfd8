package com.norsabex.android.msky.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * TextView that counts up from 0 to a number (thousands grouped) in about a second and a half.
 */
public class MyAutoIncrTextView extends TextView {

	private static final long COUNT_MS = 1500;

	private final DecimalFormat format = new DecimalFormat(",###");
	private final Runnable countStep = new CountStep();
	private long target;
	private long startTime;

	public MyAutoIncrTextView(Context context) {
		super(context);
	}

	public MyAutoIncrTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void animateTo(long value) {
		target = value;
		startTime = SystemClock.uptimeMillis();
		removeCallbacks(countStep);
		post(countStep);
	}

	private final class CountStep implements Runnable {
		@Override
		public void run() {
			float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) COUNT_MS);
			setText(format.format((long) (target * t)));
			if (t < 1f)
				postDelayed(this, 30);
		}
	}
}
