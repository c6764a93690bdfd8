package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

/**
 * Opens the bean introduction page in WebViewActivity. owner.guess must be set before a click, or
 * getBeanIntroduction throws.
 */
final class IntroClickListener implements View.OnClickListener {
    final GuessStateOneFragment owner;

    IntroClickListener(GuessStateOneFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.getActivity(), WebViewActivity.class);
        localIntent.putExtra("url", this.owner.guess.getBeanIntroduction());
        localIntent.putExtra("title", "延误猜一猜");
        this.owner.startActivity(localIntent);
    }
}
