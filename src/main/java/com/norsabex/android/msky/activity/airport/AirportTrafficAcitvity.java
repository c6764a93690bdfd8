/*
 * Lists the traffic lines of the saved home airport. onCreate reads the airport code from
 * preferences, with "PEK" as default, and sends query "100046" for it. AirportTrafficHandler
 * receives the response, and showTrafficList turns it into the list with an item click listener.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirPortTrafficList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.AirportTrafficAdapter;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 机场交通类
 */
public class AirportTrafficAcitvity extends AbstractActivity {
    public static int listType = 1;
    String cityCode;

    private Handler trafficHandler = new AirportTrafficHandler(this);
    ListView trafficListView;

    // Shows the traffic lines delivered in the response bundle
    static void showTrafficList(AirportTrafficAcitvity activity, Bundle bundle) {
        // The response object is expected under "data"; a missing or differently typed value makes
        // the cast or getParray fail with an exception.
        S2cAirPortTrafficList trafficList = (S2cAirPortTrafficList) bundle.getSerializable("data");
        // Each call installs a fresh adapter, replacing any earlier list, and the click listener
        // is given that same adapter instance.
        AirportTrafficAdapter adapter = new AirportTrafficAdapter(activity, trafficList.getParray());
        activity.trafficListView.setAdapter(adapter);
        activity.trafficListView.setOnItemClickListener(new AirportTrafficItemClickListener(activity, adapter));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tel);
        cityCode = PreferenceData.getMQString(getApplicationContext(), "AirPortHomeCityCode", "PEK");
        setSubtitle("机场交通");
        trafficListView = (ListView) findViewById(R.id.listview);
        C2sAirPortTrafficList v = new C2sAirPortTrafficList();
        v.setRcode(cityCode);
        RequestParams req = new RequestParams("query", "100046", v, 3);
        RequestContext rcontext = new RequestContext(0, "", "cn.hx.msky.mob.p1.s2c.data.S2cAirPortTrafficList",
            trafficHandler);
        // Request id 0 with an empty failure message; trafficHandler receives the result.
        startRequest(req, rcontext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }

}
