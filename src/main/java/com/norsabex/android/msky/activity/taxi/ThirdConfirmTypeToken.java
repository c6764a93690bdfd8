/*
 * TypeToken subclass reporting S2cBaiduMapData, which the confirm listener hands to Gson when
 * serializing the third history slot.
 */
package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;

import com.google.gson.reflect.TypeToken;

final class ThirdConfirmTypeToken extends TypeToken<S2cBaiduMapData>
{

    ThirdConfirmTypeToken(AdressSearchConfirmListener adressSearchConfirmListener)
    {
        super();
        owner = adressSearchConfirmListener;
    }

    final AdressSearchConfirmListener owner;
}
