package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.util.WebViewActivity;

/**
 * Opens the bean introduction page in WebViewActivity. owner.pointsGuess must be set before a click, or
 * getBeanIntroduction throws.
 */
final class IntroClickListener implements View.OnClickListener {
    final GuessResultFragment owner;

    IntroClickListener(GuessResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.getActivity(), WebViewActivity.class);
        localIntent.putExtra("url", this.owner.pointsGuess.getBeanIntroduction());
        localIntent.putExtra("title", "延误猜一猜");
        this.owner.startActivity(localIntent);
    }
}
