/*
 * Starts an address query from the search button. A blank trimmed query only shows a short toast.
 * Otherwise, if the activity's network check passes, the trimmed text and the stored taxi city
 * code are sent through InstallController as a foreground request. Replies go to
 * activity.listHandler, which the request context carries, so results reach the screen through
 * that handler rather than through this listener.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBaiduMapData;

import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class AdressSearchClickListener
    implements android.view.View.OnClickListener
{

    AdressSearchClickListener(AdressSearchActivity adressSearchActivity)
    {
        super();
        activity = adressSearchActivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.searchInput.getText().toString().trim().equals(""))
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u5165\u8981\u67E5\u8BE2\u5730\u5740", Toast.LENGTH_SHORT).show();
        } else
        {
            boolean flag = activity.checkNetwork();
            if(flag)
            {
                C2sBaiduMapData c2sBaiduMapData = new C2sBaiduMapData();
                c2sBaiduMapData.setQueryKey(activity.searchInput.getText().toString().trim());
                // With no "TAXICITYCODE" preference, the code sent is the empty default.
                c2sBaiduMapData.setAirportCode(PreferenceData.getMQString(activity.getApplicationContext(), "TAXICITYCODE", ""));
                RequestParams requestParams = new RequestParams("query", "", c2sBaiduMapData, 3);
                RequestContext requestContext = new RequestContext(0, null, "", activity.listHandler);
                InstallController installController = new InstallController(activity);
                installController.startInForeground(requestParams, requestContext, activity);
            }
        }
    }

    final AdressSearchActivity activity;
}
