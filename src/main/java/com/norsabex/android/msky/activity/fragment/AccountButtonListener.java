/*
 * Click handler for the navigation fragment's account button: it starts AccountSettingsActivity
 * from the fragment and then finishes the hosting activity, so that activity is not left beneath
 * the settings screen.
 */
package com.norsabex.android.msky.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.account.AccountSettingsActivity;

/**
 * Opens AccountSettingsActivity, then finishes the host activity, unlike MainButtonListener.
 */
final class AccountButtonListener implements View.OnClickListener {
    final NavigationFragment fragment;

    AccountButtonListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivity(new Intent(this.fragment.getActivity(), AccountSettingsActivity.class));
        fragment.getActivity().finish();
    }
}
