/*
 * Writes logcat messages under the tag SKY only while AppState.debugMode is true; a null message
 * prints as "null", and logInt sends its number through logDebug.
 */
package com.norsabex.android.msky.app;

import android.util.Log;

/**
 * 日志输出.
 * Provides support for: print logs in debug mode.
 */
public final class AppLog {

	public static void logInt(final String hint, final int number) {
		logDebug(hint, String.valueOf(number));
	}

	public static void logError(final String hint, String err) {
		if (err == null) {
			err = "null";
		}

		if (AppState.debugMode) {
			Log.e("SKY", "----->" + hint + "<==>ERROR:" + err);
		}
	}

	public static void logDebug(final String hint, String err) {
		if (err == null) {
			err = "null";
		}

		if (AppState.debugMode) {
			Log.d("SKY", "------>" + hint + "<==>" + err);
		}
	}

}
