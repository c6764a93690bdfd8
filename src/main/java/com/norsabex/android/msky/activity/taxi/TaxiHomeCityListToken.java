/*
 * Gson type token whose subclassing captures S2cTaxiCityList as the target type when deserializing
 * a taxi city list.
 */
package com.norsabex.android.msky.activity.taxi;

import com.google.gson.reflect.TypeToken;

import cn.hx.msky.mob.p1.s2c.data.S2cTaxiCityList;

final class TaxiHomeCityListToken extends TypeToken<S2cTaxiCityList> {
	final TaxiHomeActivity activity;
	TaxiHomeCityListToken(TaxiHomeActivity activity){
		this.activity=activity;
	}
}
