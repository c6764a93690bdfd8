package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

/**
 * Opens SkypeasDetailsActivity. It passes no extras, so the details screen loads its own data.
 */
final class DetailsClickListener4 implements View.OnClickListener {
  DetailsClickListener4(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void onClick(View v) {
    Intent localIntent = new Intent();
    localIntent.setClass(owner.getActivity(), SkypeasDetailsActivity.class);
    owner.startActivity(localIntent);
  }

  final SkypeasGuessFragment owner;
}
