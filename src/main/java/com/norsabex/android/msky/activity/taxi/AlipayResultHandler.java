package com.norsabex.android.msky.activity.taxi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.payment.sdk.client.result.PayResult;
import com.norsabex.android.msky.dialog.MessageDialog;

final class AlipayResultHandler extends Handler
{

    AlipayResultHandler(TaxiPickUpPayActivity taxipickuppayactivity)
    {
        super();
        activity = taxipickuppayactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        PayResult payresult = new PayResult((String)message.obj);
        if(!"".equals(payresult.getStatus()))
        {
            String text = activity.getResources().getString(R.string.dialog_ok);
            MessageDialog.showDialog(activity, null, "", payresult.getMessage(), text, null, 100);
        } else
        {
            String text = activity.getResources().getString(R.string.dialog_ok);
            MessageDialog.showDialog(activity, null, "", "", text, null, 100);
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
        }
        TaxiPickUpPayActivity.onPayResult(activity, payresult);
    }

    final TaxiPickUpPayActivity activity;
}
