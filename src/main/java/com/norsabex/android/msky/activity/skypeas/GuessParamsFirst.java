package com.norsabex.android.msky.activity.skypeas;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Request bean of 1102002 (current guess data). The screen sends no fields of its own.
 */
final class GuessParamsFirst implements C2sParamInf {
	// transient: Gson serializes this param into the request body and must not walk the activity.
	transient final SkypeasGuessActivity activity;

	GuessParamsFirst(SkypeasGuessActivity activity) {
		this.activity = activity;
	}
}
