/*
 * Click handler that opens WebViewActivity with the bean-introduction URL taken from the
 * fragment's guessData and a fixed title.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

final class IntroClickListener3 implements View.OnClickListener {
  IntroClickListener3(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(owner.getActivity(), WebViewActivity.class);
    // guessData must already be loaded when the click happens; a null guessData throws
    // NullPointerException here.
    intent.putExtra("url", owner.guessData.getBeanIntroduction());
    intent.putExtra("title", "延误猜一猜");
    owner.startActivity(intent);
  }

  final SkypeasGuessFragment owner;
}
