package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cFasttaxiParam;

import com.norsabex.android.msky.util.PaymentUtil;

final class TaxiPayResultHandler extends Handler
{

    TaxiPayResultHandler(TaxiPickUpPayActivity taxipickuppayactivity)
    {
        super();
        activity = taxipickuppayactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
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
                S2cFasttaxiParam s2cfasttaxiparam = (S2cFasttaxiParam)bundle.getSerializable("data");
                if(s2cfasttaxiparam != null)
                {
                    PaymentUtil paymentutil = new PaymentUtil();
                    TaxiPickUpPayActivity taxipickuppayactivity = activity;
                    Handler handler = activity.orderHandler;
                    String partner = s2cfasttaxiparam.getPartner();
                    String seller = s2cfasttaxiparam.getSeller();
                    String subject = s2cfasttaxiparam.getPaySubject();
                    String desc = s2cfasttaxiparam.getPayDesc();
                    String fee = activity.taxiFee;
                    String notifyUrl = s2cfasttaxiparam.getPayNotifyUrl();
                    String sign = s2cfasttaxiparam.getPaySign();
                    String signType = s2cfasttaxiparam.getPaySignType();
                    String outTradeNo = s2cfasttaxiparam.getOutTradeNo();
                    paymentutil.pay(taxipickuppayactivity, handler, partner, seller, subject, desc, fee, notifyUrl, sign, signType, outTradeNo);
                    return;
                } else
                {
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
