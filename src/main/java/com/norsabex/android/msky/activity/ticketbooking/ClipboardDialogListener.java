/*
 * Dials the phone number picked in a dialog on the international detail screen, using the dialog
 * item index to find the number in the list given at construction.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.content.DialogInterface;

import com.norsabex.android.msky.util.SystemUtils;

import java.util.List;

/**国际明细拨号对话框点击事件*/
final class ClipboardDialogListener implements android.content.DialogInterface.OnClickListener {
    final TicketInfoActivityInternational activity;

    ClipboardDialogListener(TicketInfoActivityInternational activity, List list) {
        this.activity = activity;
        telePhoneNumber = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into the list, so the list has to follow the dialog's item
        // order.
        String phone_number = (String) telePhoneNumber.get(which);
        SystemUtils.callPhone(phone_number, activity.context);
    }

    private final List telePhoneNumber;
}
