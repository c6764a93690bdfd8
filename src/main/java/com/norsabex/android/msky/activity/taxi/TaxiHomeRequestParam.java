package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

final class TaxiHomeRequestParam implements C2sParamInf{
	// transient: Gson serializes this param into the request body and must not walk the activity.
	transient final TaxiHomeActivity activity;
	TaxiHomeRequestParam(TaxiHomeActivity activity){
		this.activity=activity;
	}
}
