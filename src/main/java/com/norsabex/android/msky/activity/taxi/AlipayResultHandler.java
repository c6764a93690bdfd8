/*
 * Turns a payment callback into UI feedback: message.obj must be the raw result String, which
 * PayResult parses. A non-empty status shows the result's message in a dialog; otherwise a dialog
 * and a toast appear with no detail. Either way, the result is then passed to
 * TaxiPickUpPayActivity.onPayResult.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.payment.sdk.client.result.PayResult;
import com.norsabex.android.msky.dialog.MessageDialog;

final class AlipayResultHandler extends Handler
{

    AlipayResultHandler(TaxiPickUpPayActivity taxiPickUpPayActivity)
    {
        // The no-argument Handler constructor binds to the looper of the creating thread, so
        // messages are handled on that thread.
        super();
        activity = taxiPickUpPayActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        PayResult payResult = new PayResult((String)message.obj);
        if(!"".equals(payResult.getStatus()))
        {
            String text = activity.getResources().getString(R.string.dialog_ok);
            MessageDialog.showDialog(activity, null, "", payResult.getMessage(), text, null, 100);
        } else
        {
            String text = activity.getResources().getString(R.string.dialog_ok);
            MessageDialog.showDialog(activity, null, "", "", text, null, 100);
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
        }
        TaxiPickUpPayActivity.onPayResult(activity, payResult);
    }

    final TaxiPickUpPayActivity activity;
}
