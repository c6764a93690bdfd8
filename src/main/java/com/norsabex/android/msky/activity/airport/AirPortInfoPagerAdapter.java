/*
 * Builds the live and trend pages of the airport info pager. It records them on the activity as
 * tabAdapter and dataHelper, which are the targets that AirPortInfoHandler updates.
 */
package com.norsabex.android.msky.activity.airport;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norsabex.android.msky.airinfo.AirportLiveFragment;
import com.norsabex.android.msky.airinfo.AirportTrendFragment;

/*package*/final class AirPortInfoPagerAdapter extends FragmentPagerAdapter {
	AirPortInfoActivity activity;
      public AirPortInfoPagerAdapter(AirPortInfoActivity activity,FragmentManager fm) {
    	  super(fm);
    	  this.activity=activity;
    	
	}
      @Override
      public final Fragment getItem(int position) {
        Fragment localFragment = null;
        // Position 0 is the live page; any other position yields the trend page.
        if (position == 0) {
          AirportLiveFragment fragment = new AirportLiveFragment();
          activity.tabAdapter = fragment;
          localFragment = fragment;
          return localFragment;
        } 
          AirportTrendFragment dataFragment = new AirportTrendFragment();
          activity.dataHelper = dataFragment;
          localFragment = dataFragment;
        return localFragment;
       
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter can hand back a fragment the FragmentManager restored without
        // calling getItem. The activity's references are therefore refreshed here, so they point
        // at whichever instance is actually attached.
        Object item = super.instantiateItem(container, position);
        if (item instanceof AirportLiveFragment) {
          activity.tabAdapter = (AirportLiveFragment) item;
        } else if (item instanceof AirportTrendFragment) {
          activity.dataHelper = (AirportTrendFragment) item;
        }
        return item;
      }

      @Override
      public final int getCount() {
        return 2;
      }

      @Override
      public final CharSequence getPageTitle(int position) {
        // tabTitles needs at least two entries to match getCount.
        return activity.tabTitles[position];
      }
    }
