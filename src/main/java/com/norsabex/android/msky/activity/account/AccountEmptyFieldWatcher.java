/*
 * Keeps the confirm button and the activity's hasChanges flag in step with whether a field holds
 * text: any text enables both, empty text disables both.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class AccountEmptyFieldWatcher implements TextWatcher {
	final AccountChangeInfoActivity activity;
    private final EditText editText;

    AccountEmptyFieldWatcher(AccountChangeInfoActivity accountChangeInfoActivity,
    		EditText paramEditText)
    {
    	activity = accountChangeInfoActivity;
        this.editText = paramEditText;
    }

    public void afterTextChanged(Editable editable)
    {
        String text = this.editText.getText().toString();
        // The changed text and editText's own text must both be non-empty; clearing the field
        // disables the button and clears hasChanges, which AccountEnterKeyListener checks before
        // it clicks confirm.
        if(editable.length() == 0 || TextUtils.isEmpty(text))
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
