/*
 * Receives replies to the flight search. On success (what 1) for request id 0, it opens
 * FlightListActivity with the reply, the searched date and the two displayed city names; it
 * ignores other messages.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;

import com.norsabex.android.msky.activity.flightstatus.FlightListActivity;

final class FlightSearchHandler extends Handler {

    final FlightSearchFragment fragment;

    FlightSearchHandler(FlightSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle bundle = msg.getData();
        // Bundle.getInt returns 0 when the key is absent, so a reply without an id counts as the
        // search request.
        int requestCode = bundle.getInt("requestid");

        switch (msg.what) {

            case 1:
                switch (requestCode) {
                    case 0:
                        S2cSearchFlyByArea response = (S2cSearchFlyByArea) bundle
                                .getSerializable("data");

                        // 跳转航班查询列表
                        Intent intent = new Intent(fragment.getActivity(), FlightListActivity.class);
                        intent.putExtra("data", response);
                        intent.putExtra("date", fragment.date);
                        Bundle arrives = new Bundle();
                        // The names come from the fragment's views at reply time, so a swap made
                        // while waiting is reflected.
                        arrives.putString("startCity", fragment.departCityView.getText().toString());
                        arrives.putString("endCity", fragment.arriveCityView.getText().toString());
                        intent.putExtras(arrives);

                        fragment.startActivity(intent);
                        break;
                }

        }

    }

}
