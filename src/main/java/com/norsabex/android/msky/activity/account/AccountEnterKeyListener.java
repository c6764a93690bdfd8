package com.norsabex.android.msky.activity.account;

import android.view.KeyEvent;
import android.view.View;

final class AccountEnterKeyListener implements View.OnKeyListener {
	final AccountChangeInfoActivity activity;

    AccountEnterKeyListener(AccountChangeInfoActivity paramAccountChangeInfoActivity)
    {
        activity = paramAccountChangeInfoActivity;
    }

    /**
     * The byte argument is ignored; it only gives this constructor its own signature.
     */
    AccountEnterKeyListener(AccountChangeInfoActivity paramAccountChangeInfoActivity, byte paramByte)
    {
        this(paramAccountChangeInfoActivity);
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Action 1 is ACTION_UP and key 66 is KEYCODE_ENTER. false is returned either way, so the
        // key still reaches the view.
        if(keyevent.getAction() == 1 && i == 66 && activity.hasChanges)
        {
        	activity.confirmButton.performClick();
            return false;
        } else
        {
        	return false;
        }
    }
}
