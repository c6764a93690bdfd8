/*
 * Click handler for one message row's checkbox. It writes the box's checked state into the
 * adapter's checkedStates at the position it was built with, and any uncheck clears the adapter's
 * allSelected flag.
 */
package com.norsabex.android.msky.adapter;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {
    private final int position;
    final MessageSummaryAdapter adapter;

    CheckBoxClickListener(MessageSummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        this.adapter.checkedStates.set(this.position, checkBox.isChecked());
        if (!checkBox.isChecked()) {
            this.adapter.allSelected = false;
        }
    }
}
