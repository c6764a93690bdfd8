/*
 * Declares JNI methods whose bodies live in a native library, which the static block loads when
 * the class is first initialized.
 */
package com.norsabex.android.msky.dataencryption;

import android.content.Context;

public class DataProvider
{
	//jni
	public native String getMessage(Context context, String[] arg);
	public native boolean getPackageName(Context context);
	 public native String getMessage2(Context context);
	static{
		System.loadLibrary("norsabex");
	}
}
