/*
 * Shows the check-in notes screen: the S2cGetMobileCheckin passed as the "data" intent extra
 * supplies an airport list that CityAirportAdapter binds to the ListView. Without that extra it
 * shows an apology toast and closes.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMobileCheckin;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.CityAirportAdapter;

public class CheckinNotice extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkin_notice);
        setSubtitle("值机说明");

        ListView listView = (ListView) findViewById(R.id.listview);
        if (getIntent().getSerializableExtra("data") != null) {
            S2cGetMobileCheckin data = (S2cGetMobileCheckin) getIntent()
                    .getSerializableExtra("data");
            listView.setAdapter(new CityAirportAdapter(this, data.getAirList()));
        } else {
            Toast.makeText(this, "很抱歉，暂时未查询到值机说明信息。", Toast.LENGTH_SHORT)
                    .show();
            // finish only takes effect after onCreate returns, so the layout set above is created
            // but never shown.
            finish();
        }
    }

}
