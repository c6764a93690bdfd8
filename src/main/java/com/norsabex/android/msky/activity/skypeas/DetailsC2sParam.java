package com.norsabex.android.msky.activity.skypeas;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Declares no members of its own besides the activity reference.
 */
final class DetailsC2sParam implements C2sParamInf {
  // transient: Gson serializes this param into the request body and must not walk the activity.
  transient final SkypeasDetailsActivity activity;

  DetailsC2sParam(SkypeasDetailsActivity detailsActivity) {
    activity = detailsActivity;
  }
}
