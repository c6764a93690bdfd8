/*
 * Calls LoginActivity.startRegistActivity for every click, whichever view triggered it.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.startRegistActivity();
    }
}
