/*
 * Subclassing TypeToken with S2cAdvList fixed as its type argument lets getType() report that type
 * to Gson; the activity field is kept but not read here.
 */
package com.norsabex.android.msky.activity.main;

import cn.hx.msky.mob.p1.s2c.data.S2cAdvList;

import com.google.gson.reflect.TypeToken;

/**
 * 广告列表TypeToken
 * 
 * 
 */
final class AdvListTypeToken extends
		TypeToken<S2cAdvList> {

	final MainActivity activity;

	AdvListTypeToken(MainActivity activity) {
		this.activity = activity;
	}

}
