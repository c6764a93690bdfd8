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

    AdressSearchClickListener(AdressSearchActivity adresssearchactivity)
    {
        super();
        activity = adresssearchactivity;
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
                C2sBaiduMapData c2sbaidumapdata = new C2sBaiduMapData();
                c2sbaidumapdata.setQueryKey(activity.searchInput.getText().toString().trim());
                c2sbaidumapdata.setAirportCode(PreferenceData.getMQString(activity.getApplicationContext(), "TAXICITYCODE", ""));
                RequestParams requestparams = new RequestParams("query", "", c2sbaidumapdata, 3);
                RequestContext requestcontext = new RequestContext(0, null, "", activity.listHandler);
                InstallController installcontroller = new InstallController(activity);
                installcontroller.startInForeground(requestparams, requestcontext, activity);
            }
        }
    }

    final AdressSearchActivity activity;
}
