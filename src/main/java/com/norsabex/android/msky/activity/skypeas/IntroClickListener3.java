package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

/**
 * Opens the introduction page in WebViewActivity. guessData must already be loaded, because its
 * URL is passed as the "url" extra.
 */
final class IntroClickListener3 implements View.OnClickListener {
  IntroClickListener3(SkypeasGuessFragment fragment) {
    this.owner = fragment;
  }

  public final void onClick(View v) {
    Intent localIntent = new Intent();
    localIntent.setClass(owner.getActivity(), WebViewActivity.class);
    localIntent.putExtra("url", owner.guessData.getBeanIntroduction());
    localIntent.putExtra("title", "延误猜一猜");
    owner.startActivity(localIntent);
  }

  final SkypeasGuessFragment owner;
}
