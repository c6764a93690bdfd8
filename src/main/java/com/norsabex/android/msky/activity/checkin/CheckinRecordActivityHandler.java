/*
 * Applies check-in record results to CheckinRecordActivity: a what of 1 passes the whole Bundle to
 * showRecords, a what of 2 shows a short toast, and a what of 3 calls onReady.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class CheckinRecordActivityHandler extends Handler
{
    CheckinRecordActivityHandler(CheckinRecordActivity checkinRecordActivity) {
        activity = checkinRecordActivity;}

    @Override
    public final void handleMessage(Message message)
    {
        // The progress dialog is dismissed first for every message, including unknown what values.
        SysProgress.dismiss();
        Bundle bundle = message.getData();
        switch(message.what)
        {
        case 1:
            CheckinRecordActivity.showRecords(activity, bundle);
            break;

        case 2:
            Toast.makeText(activity.getApplicationContext(), "\u5931\u8D25\u4E86\uFF0C\u7A0D\u540E\u518D\u8BD5\u5427\uFF01", Toast.LENGTH_SHORT).show();
            break;

        case 3:
            activity.onReady();
            break;

        default:
            break;
        }
    }

    final CheckinRecordActivity activity;
}
