/*
 * Supplies S2cBaiduMapData to Gson via a TypeToken subclass when the item click listener
 * serializes the entry built from a tapped row.
 */
package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;

import com.google.gson.reflect.TypeToken;

final class ItemTypeToken extends TypeToken<S2cBaiduMapData>
{

    ItemTypeToken(AdressSearchItemClickListener adressSearchItemClickListener)
    {
        super();
        owner = adressSearchItemClickListener;
    }

    final AdressSearchItemClickListener owner;
}
