/*
 * Caches bitmaps decoded from raw resources, keyed by resource id, behind soft references that the
 * collector may clear. loadBitmap returns the cached bitmap while its reference still holds it.
 * Otherwise it decodes the resource again, drops the entries the collector has queued, and stores
 * the new bitmap.
 */
package com.norsabex.android.msky.util.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

/**
 * 针对Bitmap的基于软引用的缓存管理类
 */
public final class BitmapCache {
	
	private static BitmapCache instance = null;
	
	private BitmapCache(){}
	
	public static BitmapCache getInstance(){
		if(instance == null){
			instance = new BitmapCache();
		}
		return instance;
	}

	/** 以资源ID为键的内存缓存，值为软引用[Soft Reference] */
	private Hashtable<Integer, SoftBitmapRef> cache = new Hashtable<Integer, SoftBitmapRef>();
	/** 引用队列，用于清理 Hashtable 中已被回收的引用 */
	private ReferenceQueue<Bitmap> referenceQueue = new ReferenceQueue<Bitmap>();
	
	public Bitmap loadBitmap(int imageId, Context con) {
		Bitmap bitmap = null;
		// 先从软引用缓存中取
		if(cache.containsKey(imageId)) {
			// A key can still be present after its bitmap was cleared; then get() returns null and
			// the resource is decoded again.
			SoftBitmapRef softReference = cache.get(imageId);
			bitmap = softReference.get();
		}
		// 如果缓存中找不到，或者被回收，那就只能重新加载一次
		if (bitmap == null) {
			InputStream in = con.getResources().openRawResource(imageId);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			// 首先移除已经被回收的引用
			SoftBitmapRef poll;
			Integer key = imageId;
			// Each queued reference carries its key, so entries whose bitmaps were collected are
			// removed before the new entry is put.
			while((poll = (SoftBitmapRef)referenceQueue.poll()) != null) {
				cache.remove(poll.key);
			}
			SoftBitmapRef softReference = new SoftBitmapRef(this, bitmap, referenceQueue, key);
			cache.put(key, softReference);
		}
		return bitmap;
	}
}
