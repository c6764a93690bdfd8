/*
 * Handles replies for the points-details screen on the handler's looper. It first closes the
 * progress dialog. On what 1 with requestid 0 it hands the reply Bundle to
 * SkypeasDetailsActivity.showPointsDetails, and on what 2 it shows a short failure toast.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.dialog.SysProgress;

final class DetailsMessageHandler
        extends Handler
{
    final SkypeasDetailsActivity activity;

    DetailsMessageHandler(SkypeasDetailsActivity detailsActivity)
    {
        activity = detailsActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // This runs for every message, including unknown what codes, so any reply closes the
        // dialog.
        SysProgress.dismiss();
        Bundle data = message.getData();
        int requestId = data.getInt("requestid");
        switch (message.what)
        {
            case 1:
                // A success reply with any other requestid is dropped once the dialog is gone.
                if (requestId == 0)
                {
                    SkypeasDetailsActivity.showPointsDetails(activity, data);
                }
                break;
            case 2:
                Toast.makeText(activity.getApplicationContext(), "失败了，稍后再试吧！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
