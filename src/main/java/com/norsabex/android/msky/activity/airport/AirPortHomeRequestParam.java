package com.norsabex.android.msky.activity.airport;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/*package*/final class AirPortHomeRequestParam implements C2sParamInf{
	/**
	 * Keeps the activity it was built for; it adds no request fields of its own to C2sParamInf.
	 * Transient so that the request body gson writes leaves the activity out.
	 */
	transient AirPortHomeActivity activity;
	AirPortHomeRequestParam(AirPortHomeActivity activity){
		this.activity=activity;
	}
}
