package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norsabex.android.msky.airinfo.FlightDetailFragment;

/**
 * Pages through activity.flights, creating one FlightDetailFragment per flight.
 */
final class FlightDetailPagerAdapter extends android.support.v4.app.t {
    final FlightDetailActivity activity;

    public FlightDetailPagerAdapter(FlightDetailActivity flightDetailActivity, android.support.v4.app.n manager) {
        super(manager);
        this.activity = flightDetailActivity;
    }

    @Override
    public final Fragment a(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.activity.flights[i]);
        bundle.putInt("position", i);
        // currentFlipper and flightStore record the last page this method created.
        // FlightDetailHandler reads currentFlipper.
        this.activity.currentFlipper = i;
        this.activity.flightStore = (FlightDetailFragment) Fragment.instantiate(this.activity, FlightDetailFragment.class.getName(), bundle);
        return this.activity.flightStore;
    }

    @Override
    public final int b() {
        // One page per flight, so an empty array gives no pages.
        return this.activity.flights.length;
    }
}
