/*
 * Receives replies for TravelQueryFragment's requests on the handler's Looper. For a what of 1
 * with requestid 1, it opens IntineryActivity with the reply.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail;

import com.norsabex.android.msky.activity.ticketvalidate.IntineryActivity;

final class TravelQueryResultHandler extends Handler
{

    final TravelQueryFragment fragment;

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            Bundle bundle = message.getData();
            // Other request ids and message codes are ignored, so no screen opens for them.
            if (bundle.getInt("requestid") == 1)
            {
                // The cast assumes the "data" entry is an S2cGetIntineryDetail, the class named
                // when the request was sent.
                S2cGetIntineryDetail s2cgetintineryreturn = (S2cGetIntineryDetail) bundle
                        .getSerializable("data");
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), IntineryActivity.class);
                intent.putExtra("s2cGetIntineryDetail", s2cgetintineryreturn);
                fragment.startActivity(intent);
            }
            break;

        default:
            break;
        }
    }

    TravelQueryResultHandler(TravelQueryFragment travelQueryFragment)
    {
        fragment = travelQueryFragment;
    }
}
