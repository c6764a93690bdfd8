package com.norsabex.android.msky.activity.checkin;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

final class AirlineListParam implements C2sParamInf {

	// Transient: NetRequest serialises this bean with Gson, which must not walk into the activity.
	final transient FFCAirlineListActivity activity;

	AirlineListParam(FFCAirlineListActivity activity) {
		this.activity = activity;
	}

}
