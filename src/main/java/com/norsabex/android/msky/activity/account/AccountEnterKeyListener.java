/*
 * Lets the Enter key submit the change-info form by clicking its confirm button, but only once a
 * watcher has set hasChanges.
 */
package com.norsabex.android.msky.activity.account;

import android.view.KeyEvent;
import android.view.View;

final class AccountEnterKeyListener implements View.OnKeyListener {
	final AccountChangeInfoActivity activity;

    AccountEnterKeyListener(AccountChangeInfoActivity accountChangeInfoActivity)
    {
        activity = accountChangeInfoActivity;
    }

    /**
     * The byte argument is ignored; this form only delegates to the one-argument constructor.
     */
    AccountEnterKeyListener(AccountChangeInfoActivity accountChangeInfoActivity, byte paramByte)
    {
        this(accountChangeInfoActivity);
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent)
    {
        // false is returned either way, so the key still reaches the view.
        if(keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_ENTER && activity.hasChanges)
        {
        	activity.confirmButton.performClick();
            return false;
        } else
        {
        	return false;
        }
    }
}
