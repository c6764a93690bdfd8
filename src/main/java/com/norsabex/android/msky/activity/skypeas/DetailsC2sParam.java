package com.norsabex.android.msky.activity.skypeas;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Declares no members of its own besides the activity reference.
 */
final class DetailsC2sParam implements C2sParamInf {
  final SkypeasDetailsActivity activity;

  DetailsC2sParam(SkypeasDetailsActivity detailsActivity) {
    activity = detailsActivity;
  }
}
