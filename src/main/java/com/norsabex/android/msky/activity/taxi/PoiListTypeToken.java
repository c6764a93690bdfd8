/*
 * Subclassing Gson's TypeToken records S2cBaiduMapData as the target type; the instance also keeps
 * the listener that made it.
 */
package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;

import com.google.gson.reflect.TypeToken;

final class PoiListTypeToken extends TypeToken<S2cBaiduMapData> {
	final
	AdressSearchConfirmListener owner;
	
	PoiListTypeToken(AdressSearchConfirmListener l) {
		owner = l;
	}
	
}
