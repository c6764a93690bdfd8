/*
 * Submit handler of TravelQueryFragment. It sends the typed number as an itinerary query through
 * the fragment, or shows a hint toast when the field is empty or not yet bound.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sGetIntineryDetail;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

final class TravelQueryClickListener implements android.view.View.OnClickListener
{

    final TravelQueryFragment fragment;

    @Override
    public final void onClick(View view)
    {
        AppLog.logDebug("TicketTestActivity.travelClick", "TicketTestActivity.travelClick");
        if (fragment.queryInput != null && fragment.queryInput.getText().toString() != null
                && fragment.queryInput.getText().toString().length() != 0)
        {
            C2sGetIntineryDetail c2sgetintineryrequire = new C2sGetIntineryDetail();
            c2sgetintineryrequire.setQtype("2");
            c2sgetintineryrequire.setQueryNo(fragment.queryInput.getText().toString());
            // TravelQueryResultHandler acts only on requestid 1 and casts the reply to the class
            // named below, so keep the 1 and the class name in step with it.
            RequestParams requestParams = new RequestParams("query", "200114",
                    c2sgetintineryrequire, 2);
            RequestContext requestContext = new RequestContext(1, null,
                    "cn.hx.msky.mob.p1.s2c.data.S2cGetIntineryDetail", fragment.resultHandler);
            fragment.sendRequest(requestParams, requestContext);
            return;
        } else
        {
            // Empty input sends nothing; only the hint is shown.
            SystemUtils.showLongToast(fragment.appContext.getResources().getString(R.string.ticket_id_hint));
            return;
        }
    }

    TravelQueryClickListener(TravelQueryFragment travelQueryFragment)
    {
        fragment = travelQueryFragment;
    }
}
