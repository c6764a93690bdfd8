/*
 * Tracks whether the form differs from its starting values, enabling the confirm button and
 * setting hasChanges only for non-empty text that does not match both stored initial strings.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class AccountFieldChangeWatcherAlt implements TextWatcher {
	final AccountChangeInfoActivity activity;
    private final String initialText;
    private final String initialExtra;
    private final EditText editText;

    AccountFieldChangeWatcherAlt(AccountChangeInfoActivity accountChangeInfoActivity,
    		EditText paramEditText,
            String paramString1, String paramString2)
    {
        activity = accountChangeInfoActivity;
        this.editText = paramEditText;
        this.initialText = paramString1;
        this.initialExtra = paramString2;
    }

    public void afterTextChanged(Editable editable)
    {
        String text = this.editText.getText().toString();
        // The last two tests pair under &&: a match requires the changed text to equal initialText
        // and editText's text to equal initialExtra together; one match alone still enables the
        // button, as does any non-empty text when an initial value is null.
        if(editable.length() == 0
                || TextUtils.isEmpty(text)
                || editable.toString().equals(this.initialText)
                && text.equals(this.initialExtra))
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
