/*
 * Turns a verification reply with what 1 and requestid 0 into a VerifyReturnActivity launch; any
 * other message is ignored.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.ticketvalidate.VerifyReturnActivity;

final class VerifyResultHandler extends Handler
{

    final VerifyTicketFragment fragment;

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            Bundle bundle = message.getData();
            if (bundle.getInt("requestid") == 0)
            {
                // The reply bundle is reused as the intent extras, with the sent request added
                // under rparams, so the activity sees both the reply keys and the request.
                bundle.putSerializable("rparams", fragment.verifyRequest);
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), VerifyReturnActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
            break;

        default:
            break;
        }
    }

    VerifyResultHandler(VerifyTicketFragment verifyTicketFragment)
    {
        fragment = verifyTicketFragment;
    }
}
