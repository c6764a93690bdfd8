/*
 * Click listener for a GuessResultFragment; it opens SkypeasDetailsActivity from the fragment's
 * activity with an Intent that carries no extras.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

final class DetailsClickListener implements View.OnClickListener {
    final GuessResultFragment owner;

    DetailsClickListener(GuessResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.owner.getActivity(), SkypeasDetailsActivity.class);
        this.owner.startActivity(intent);
    }
}
