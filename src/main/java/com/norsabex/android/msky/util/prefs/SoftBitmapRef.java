/*
 * A soft reference to a cached bitmap that also records its resource-id key and its owning cache,
 * so a queued reference can be traced back to its table entry.
 */
package com.norsabex.android.msky.util.prefs;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * Bitmap的SoftReference
 */
final class SoftBitmapRef extends SoftReference<Bitmap>{
	
	Integer key = 0;
	final BitmapCache cacheOwner;//所属的缓存

	public SoftBitmapRef(BitmapCache c, Bitmap bitmap, ReferenceQueue queue, int key) {
		super(bitmap, queue);
		cacheOwner = c;
		this.key = key;
	}
}
