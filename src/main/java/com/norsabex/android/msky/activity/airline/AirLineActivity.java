/*
 * Shows the airline list. On creation it sets up the list view and its click listener, then asks
 * the server for the airline list. AirLineHandler receives the reply, fills dataList and stores a
 * new SimpleAdapter in adapter, so dataList stays empty and adapter stays null until that reply
 * arrives.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AirLineActivity extends AbstractActivity {

    ListView listView = null;
    SimpleAdapter adapter = null;
    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private Handler handler = new AirLineHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug("AirCorpListActivity", "onCreate()");
        setContentView(R.layout.airline_list);
        setSubtitle("航空公司");
        listView = (ListView) findViewById(R.id.airline_list);
        listView.setOnItemClickListener(new AirlineItemClickListener(this));
        // Request id 4 in the context is the id AirLineHandler matches to build the list; the
        // reply is decoded as S2cAirCorpList.
        RequestParams mRequestParams = new RequestParams(
                "query", "100038", 3);
        RequestContext mRequestContext = new RequestContext(
                4, "对不起，航空公司列表查询失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cAirCorpList", handler);
        startRequest(mRequestParams, mRequestContext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears any items the base class added, leaving this screen without menu entries.
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }
}
