/*
 * Click handler that opens WebViewActivity, passing the fragment's bean introduction link as "url"
 * and a fixed page title.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

final class WebViewClickListener implements View.OnClickListener {
  final DelayCountdownFragment fragment;

  WebViewClickListener(final DelayCountdownFragment sfragment) {
    fragment = sfragment;
  }

  @Override
  public final void onClick(final View view) {
    Intent intent = new Intent();
    intent.setClass(fragment.getActivity(), WebViewActivity.class);
    // The link is read from fragment.guess at click time, so guess must already be set when the
    // view is clicked.
    intent.putExtra("url", fragment.guess.getBeanIntroduction());
    intent.putExtra("title", "延误猜一猜");
    fragment.startActivity(intent);
  }
}
