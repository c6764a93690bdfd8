package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norsabex.android.msky.airinfo.FlightDetailFragment;

/**
 * Pages through activity.flights, creating one FlightDetailFragment per flight.
 */
final class FlightDetailPagerAdapter extends FragmentPagerAdapter {
    final FlightDetailActivity activity;

    public FlightDetailPagerAdapter(FlightDetailActivity flightDetailActivity, FragmentManager manager) {
        super(manager);
        this.activity = flightDetailActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.activity.flights[i]);
        bundle.putInt("position", i);
        // flightStore records the last page this method created.
        this.activity.flightStore = (FlightDetailFragment) Fragment.instantiate(this.activity, FlightDetailFragment.class.getName(), bundle);
        return this.activity.flightStore;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // currentFlipper follows the page shown, not the last one created: the pager also
        // creates the neighbouring pages. FlightDetailHandler reads it.
        this.activity.currentFlipper = position;
    }

    @Override
    public final int getCount() {
        // One page per flight, so an empty array gives no pages.
        return this.activity.flights.length;
    }
}
