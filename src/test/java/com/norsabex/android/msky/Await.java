package com.norsabex.android.msky;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work that other threads post onto the main looper. */
public final class Await {

	private static final long TIMEOUT_MS = 10000;

	private Await() {
	}

	/** Idles the main looper until {@code done} holds; fails after 10 s. */
	public static void until(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("not within " + TIMEOUT_MS + " ms");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
