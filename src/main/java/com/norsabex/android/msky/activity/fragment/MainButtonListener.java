/*
 * Click handler for the navigation fragment's main button: it starts MainActivity from the
 * fragment and leaves the hosting activity running beneath it.
 */
package com.norsabex.android.msky.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.main.MainActivity;

final class MainButtonListener implements View.OnClickListener {
    final NavigationFragment fragment;

    MainButtonListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
    }
}
