/*
 * Enables the confirm button and sets hasChanges only when the field is non-empty and differs from
 * the value it started with.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountOriginalValueWatcher implements TextWatcher {
	final AccountChangeInfoActivity activity;
    private String originalValue;

    public AccountOriginalValueWatcher(AccountChangeInfoActivity accountChangeInfoActivity,
    		String paramString)
    {
        activity = accountChangeInfoActivity;
        originalValue = paramString;
    }

    public void afterTextChanged(Editable editable)
    {
        // Only the Editable is compared; with original "abc", typing "abcd" enables the button and
        // deleting back to "abc" disables it again, and a null originalValue never matches, so any
        // text enables.
        if(editable.length() == 0 || editable.toString().equals(originalValue))
        {
            this.activity.confirmButton.setEnabled(false);
            this.activity.hasChanges = false;
            return;
        } else
        {
            this.activity.confirmButton.setEnabled(true);
            this.activity.hasChanges = true;
            return;
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charSequence, int i, int j, int k)
    {
    }
}
