/*
 * Click handler that opens SkypeasDetailsActivity. It uses the owning guess fragment's activity as
 * the intent context and starts the activity through the fragment itself.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

final class DetailsClickListener4 implements View.OnClickListener {
  DetailsClickListener4(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(owner.getActivity(), SkypeasDetailsActivity.class);
    owner.startActivity(intent);
  }

  final SkypeasGuessFragment owner;
}
