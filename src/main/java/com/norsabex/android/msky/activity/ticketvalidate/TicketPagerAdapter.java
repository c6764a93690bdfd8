/*
 * Supplies the two pages of the ticket validation pager, a ticket verification fragment and a
 * travel query fragment. Each tab title comes from the owning activity's tabTitles array at the
 * same position.
 */
package com.norsabex.android.msky.activity.ticketvalidate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.TravelQueryFragment;
import com.norsabex.android.msky.airinfo.VerifyTicketFragment;

public final class TicketPagerAdapter extends FragmentPagerAdapter {
    final TicketValidateActivity activity;

    public TicketPagerAdapter(TicketValidateActivity parent, FragmentManager fm) {
        super(fm);
        activity = parent;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new VerifyTicketFragment();
            case 1:
				return new TravelQueryFragment();
        }
        return null;
    }

    @Override
    public final int getCount() {
        // Must match both the cases in getItem and the length of tabTitles, or a title lookup goes
        // out of range.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];

    }

}
