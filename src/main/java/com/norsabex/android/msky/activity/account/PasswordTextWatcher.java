/*
 * Stores in countingDown whether the watched field holds at least 6 characters. Confirm is enabled
 * only when MobileTextWatcher has also set codeRequested, and any length below 6 disables confirm.
 */
package com.norsabex.android.msky.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {
    final ModifyMobileActivity activity;

    PasswordTextWatcher(ModifyMobileActivity modifyMobileActivity) {
        activity = modifyMobileActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: with 11 mobile digits already entered, typing the sixth character here enables
        // confirm, and deleting one disables it again.
        if (editable.length() >= 6) {
            activity.countingDown = true;
            if (activity.codeRequested) {
                activity.confirmButton.setEnabled(true);
            }
        } else {
            activity.countingDown = false;
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence,
                                        int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence,
                                    int i, int j, int k) {

    }

}
