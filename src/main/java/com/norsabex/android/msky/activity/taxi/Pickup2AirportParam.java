package com.norsabex.android.msky.activity.taxi;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Holds only the activity reference and declares no fields of its own.
 */
final class Pickup2AirportParam implements C2sParamInf {
	// transient: Gson serializes this param into the request body and must not walk the activity.
	transient final Pickup2AirportAcitivity activity;

	Pickup2AirportParam(Pickup2AirportAcitivity activity) {
		this.activity = activity;
	}
}
