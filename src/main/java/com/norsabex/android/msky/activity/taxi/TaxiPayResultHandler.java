/*
 * Dispatches replies for the pay screen by message.what and the "requestid" bundle value: what 3
 * tells the activity it is ready, what 1 with request 0 starts payment, and what 2 with request 2
 * shows a toast. For payment, the S2cFasttaxiParam under "data" supplies partner, seller, subject,
 * description, notify URL, signature and trade number. The amount is the activity's taxiFee, set
 * by the pay button, and the activity's orderHandler is handed to PaymentUtil.pay with them. Other
 * combinations are ignored.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFasttaxiParam;

import com.norsabex.android.msky.util.PaymentUtil;

final class TaxiPayResultHandler extends Handler
{

    TaxiPayResultHandler(TaxiPickUpPayActivity taxiPickUpPayActivity)
    {
        super();
        activity = taxiPickUpPayActivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        // Bundle.getInt returns 0 when the key is absent, so a message without "requestid" is
        // treated as request 0.
        int i = bundle.getInt("requestid");
        switch (message.what)
        {
        default:
            return;

        case 3:
            activity.onReady();
            return;

        case 1:
            if(i == 0)
            {
                S2cFasttaxiParam s2cFasttaxiParam = (S2cFasttaxiParam)bundle.getSerializable("data");
                if(s2cFasttaxiParam != null)
                {
                    PaymentUtil paymentUtil = new PaymentUtil();
                    TaxiPickUpPayActivity taxiPickUpPayActivity = activity;
                    Handler handler = activity.orderHandler;
                    String partner = s2cFasttaxiParam.getPartner();
                    String seller = s2cFasttaxiParam.getSeller();
                    String subject = s2cFasttaxiParam.getPaySubject();
                    String desc = s2cFasttaxiParam.getPayDesc();
                    String fee = activity.taxiFee;
                    String notifyUrl = s2cFasttaxiParam.getPayNotifyUrl();
                    String sign = s2cFasttaxiParam.getPaySign();
                    String signType = s2cFasttaxiParam.getPaySignType();
                    String outTradeNo = s2cFasttaxiParam.getOutTradeNo();
                    paymentUtil.pay(taxiPickUpPayActivity, handler, partner, seller, subject, desc, fee, notifyUrl, sign, signType, outTradeNo);
                    return;
                } else
                {
                    // Reached when the reply carries no S2cFasttaxiParam under "data", so pay is
                    // not called.
                    Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            break;

        case 2:
            if(i == 2)
            {
                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                return;
            }
            break;
        }
    }

    final TaxiPickUpPayActivity activity;
}
