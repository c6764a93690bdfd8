/*
 * Passes responses for the airport home screen back to its activity. A message with what equal to
 * 1 and request id 0 hands its bundle to showAirportHome, records the current city code as the
 * last one shown, and reveals the info layout; any other message changes nothing. Each call ends
 * by asking the VM for a garbage collection.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norsabex.android.msky.R;

final class AirPortHomeHandler extends Handler {
    final AirPortHomeActivity activity;

    AirPortHomeHandler(AirPortHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data_old = msg.getData();

        int requestIdOld = data_old.getInt("requestid");
        switch (msg.what) {
            case 1:
                if (requestIdOld == 0) {
                    this.activity.showAirportHome(data_old);
                    // Set only after showAirportHome returns, so an exception there leaves lastCityCode
                    // unchanged.
                    this.activity.lastCityCode = this.activity.cityCode;
                    this.activity.findViewById(R.id.airporthome_info_layout).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        System.gc();
    }
}
