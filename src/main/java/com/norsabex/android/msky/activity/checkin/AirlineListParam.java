package com.norsabex.android.msky.activity.checkin;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

final class AirlineListParam implements C2sParamInf {

	final FFCAirlineListActivity activity;

	AirlineListParam(FFCAirlineListActivity activity) {
		this.activity = activity;
	}

}
