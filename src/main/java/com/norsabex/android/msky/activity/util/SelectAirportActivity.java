/*
 * Airport picker. onCreate sends query "300769" with the city code stored under
 * "AirPortHomeCityCode" (default "PEK"), and the reply goes to airportHandler. showAirports reads
 * the airport list from a bundle's "data" entry and sets an adapter and this click listener only
 * when the list is non-empty; otherwise it shows a toast. A row click returns that airport under
 * the extra "city" with RESULT_OK.
 */
package com.norsabex.android.msky.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetAirport;
import cn.hx.msky.mob.p1.s2c.data.S2cGetAirport;
import cn.hx.msky.mob.p1.s2c.data.S2cGetAirportList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.List;

public class SelectAirportActivity extends AbstractActivity implements AdapterView.OnItemClickListener {

    ListView airportListView;
    Handler airportHandler = new SelectAirportHandler(this);
    List<S2cGetAirport> airportList;
    /**
     * One result intent is reused, so each putExtra overwrites the "city" entry.
     */
    Intent resultIntent = new Intent();

    static void showAirports(SelectAirportActivity activity, Bundle bundle) {
        if (bundle != null) {
            S2cGetAirportList airportData = (S2cGetAirportList) bundle.getSerializable("data");
            // On a null or empty list the view gets no adapter, so there is nothing to click; a
            // null bundle does nothing at all.
            if (airportData != null && airportData.getS2cAirportInfo() != null
                    && airportData.getS2cAirportInfo().size() > 0) {
                activity.airportList = airportData.getS2cAirportInfo();
                activity.airportListView.setAdapter(new AirportAdapter(activity));
                activity.airportListView.setOnItemClickListener(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "机场列表为空,该机场不支持送机服务",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_airport_list);

        airportListView = (ListView) findViewById(R.id.airport_list_table_airports);

        setSubtitle("选择机场");

        C2sGetAirport param = new C2sGetAirport();
        param.setCityCode(PreferenceData.getMQString(SelectAirportActivity.this,
                "AirPortHomeCityCode", "PEK"));
        startRequest(new RequestParams("query",
                "300769", param, 3),
                new RequestContext(0, null,
                        (S2cGetAirportList.class).getName(), airportHandler));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
        // Any exception from reading the list or setting the result is ignored, and the activity
        // then stays open.
        try {
            setResult(RESULT_OK, resultIntent.putExtra("city", airportList.get(position)));
            finish();
        } catch (Exception e) {
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is cleared after the superclass fills it, so no option items appear.
        menu.clear();
        return true;
    }
}
