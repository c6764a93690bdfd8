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
        Intent intent = new Intent();
        intent.setClass(this.owner.getActivity(), WebViewActivity.class);
        intent.putExtra("url", this.owner.pointsGuess.getBeanIntroduction());
        intent.putExtra("title", "延误猜一猜");
        this.owner.startActivity(intent);
    }
}
