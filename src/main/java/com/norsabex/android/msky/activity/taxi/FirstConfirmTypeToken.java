/*
 * Gives Gson the S2cBaiduMapData type through a TypeToken subclass; the confirm listener uses it
 * when serializing the first stored history slot.
 */
package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;

import com.google.gson.reflect.TypeToken;

final class FirstConfirmTypeToken extends TypeToken<S2cBaiduMapData>
{

    FirstConfirmTypeToken(AdressSearchConfirmListener adressSearchConfirmListener)
    {
        super();
        owner = adressSearchConfirmListener;
    }

    final AdressSearchConfirmListener owner;
}
