package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

final class TaxiHomeRequestParam implements C2sParamInf{
	final TaxiHomeActivity activity;
	TaxiHomeRequestParam(TaxiHomeActivity activity){
		this.activity=activity;
	}
}
