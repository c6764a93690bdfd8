/*
 * Enables the confirm button and sets hasChanges whenever the watched field has text, and disables
 * and clears both when it is empty.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class AccountEmptyFieldWatcherAlt implements TextWatcher {
	final AccountChangeInfoActivity activity;
    private final EditText editText;

    AccountEmptyFieldWatcherAlt(AccountChangeInfoActivity accountChangeInfoActivity,
    		EditText paramEditText)
    {
    	activity = accountChangeInfoActivity;
        editText = paramEditText;
    }

    public void afterTextChanged(Editable editable)
    {
        String text = editText.getText().toString();
        // Both the Editable passed in and editText's current text are checked; if either is empty
        // the form counts as unchanged, so Enter no longer submits through
        // AccountEnterKeyListener.
        if(editable.length() == 0 || TextUtils.isEmpty(text))
        {
            activity.confirmButton.setEnabled(false);
            activity.hasChanges = false;
            return;
        } else
        {
            activity.confirmButton.setEnabled(true);
            activity.hasChanges = true;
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
