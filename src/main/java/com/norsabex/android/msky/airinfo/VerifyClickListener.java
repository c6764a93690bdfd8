/*
 * Submit handler of VerifyTicketFragment. It checks the name and then the code, and only when both
 * are non-empty sends a verification request. The request's parameter object stays on the fragment
 * for the result handler.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sVerifyETk;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

final class VerifyClickListener implements android.view.View.OnClickListener
{

    final VerifyTicketFragment fragment;

    @Override
    public final void onClick(View view)
    {
        AppLog.logDebug("TicketTestActivity.ticketClick", "TicketTestActivity.ticketClick");
        // Every click replaces the previous request, even if validation then fails.
        // VerifyResultHandler attaches whatever object is current when a reply arrives.
        fragment.verifyRequest = new C2sVerifyETk();
        if (fragment.nameInput != null && fragment.nameInput.getText().toString() != null
                && fragment.nameInput.getText().toString().length() > 0)
        {
            fragment.verifyRequest.setRname(fragment.nameInput.getText().toString());
            // Example: with the name filled and the code empty, Rname is set on the new request,
            // the code hint toast shows and nothing is sent.
            if (fragment.codeInput != null && fragment.codeInput.getText().toString() != null
                    && fragment.codeInput.getText().toString().length() > 0)
            {
                fragment.verifyRequest.setRetkcode(fragment.codeInput.getText().toString());
                RequestParams requestParams = new RequestParams("query", "100029",
                        fragment.verifyRequest, 3);
                // VerifyResultHandler acts only on requestid 0, the same number given here, and
                // keeps the two in step.
                RequestContext requestContext = new RequestContext(0, null,
                        "cn.hx.msky.mob.p1.s2c.data.S2cETkVerify", fragment.resultHandler);
                fragment.sendRequest(requestParams, requestContext);
                return;
            } else
            {
                SystemUtils.showLongToast(fragment.appContext.getResources().getString(R.string.ticket_id_hint));
                return;
            }
        } else
        {
            SystemUtils.showLongToast(fragment.appContext.getResources().getString(R.string.ticket_test_name));
            return;
        }
    }

    VerifyClickListener(VerifyTicketFragment verifyTicketFragment)
    {
        fragment = verifyTicketFragment;
    }
}
