/*
 * Lists the phone numbers of the saved home airport. onCreate reads the airport code from
 * preferences, with "PEK" as default, and sends query "100044" for it. The response goes to
 * AirportTelHandler, after which showTels fills telListView and routes item clicks to
 * AirportTelItemClickListener. As a simple-dialog listener the activity acts only on the positive
 * button with id 100; the negative button does nothing.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirPortTrafficList;
import cn.hx.msky.mob.p1.s2c.data.S2cCommonTel;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.CommonTelAdapter;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.SystemUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;

/**
 * Lists the phone numbers of the saved home airport; onPositiveButtonClicked(100) dials the number held in phoneNumber.
 */
public class AirportTelActivity extends AbstractActivity implements ISimpleDialogListener {
    private String cityCode;
    /**
     * Read when the positive button with id 100 is pressed, so it must hold the chosen number by
     * then.
     */
    String phoneNumber;

    private Handler telHandler = new AirportTelHandler(this);
    CommonTelAdapter telAdapter;
    ListView telListView;

    // Fills the list with the phone numbers, or refreshes the existing adapter
    static void showTels(AirportTelActivity activity, S2cCommonTel tel) {
        // The first response creates the adapter and the click listener; later responses swap the
        // new array into the existing adapter and redraw it, keeping the same listener.
        if (activity.telAdapter == null) {
            activity.telAdapter = new CommonTelAdapter(activity, tel.getParray());
            activity.telListView.setAdapter(activity.telAdapter);
            activity.telListView.setOnItemClickListener(new AirportTelItemClickListener(activity));
        } else {
            activity.telAdapter.setTels(tel.getParray());
            activity.telAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPositiveButtonClicked(int buttonId) {
        if (buttonId == 100) {
            SystemUtils.callPhone(phoneNumber, this);
        }
    }

    @Override
    public final void onNegativeButtonClicked(int i) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airportdetail_acticity);
        setSubtitle("机场电话");
        telListView = (ListView) findViewById(R.id.listview);
        cityCode = PreferenceData.getMQString(this, "AirPortHomeCityCode", "PEK");
        C2sAirPortTrafficList v = new C2sAirPortTrafficList();
        v.setRcode(cityCode);
        RequestParams req = new RequestParams("query", "100044", v, 3);
        // Request id 0 with an empty failure message; telHandler receives the result.
        RequestContext rcontext = new RequestContext(0, "", "cn.hx.msky.mob.p1.s2c.data.S2cCommonTel", telHandler);
        startRequest(req, rcontext);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the base class has filled the menu leaves this screen with an empty
        // options menu.
        menu.clear();
        return true;
    }
}
