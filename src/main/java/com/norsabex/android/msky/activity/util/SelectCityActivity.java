/*
 * City picker with a two-tab ViewPager (domestic, and international with Hong Kong, Macau and
 * Taiwan) and a SearchView in the action bar. Opening the search adds a new CitySearchFragment to
 * cityListFrameLayout. Query changes filter that fragment, and closing the search removes it in a
 * fragment transaction. put records a chosen city in a space-separated history stored in system
 * config, with the newest entry first and the whole string cut to 20 characters.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.CitySearchFragment;
import com.norsabex.android.msky.airinfo.CloseSearchViewListener;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

import java.lang.reflect.Method;

public class SelectCityActivity extends AbstractActivity implements
		SearchView.OnCloseListener, SearchView.OnQueryTextListener,
		View.OnClickListener, CloseSearchViewListener {

	private CitySearchFragment cityListFragment;
	private SearchView searchView;
	final String[] tabTitles = { "国内", "国际及港澳台" };

	/**
	 * Example: history "Beijing Shanghai" and city "Shanghai" become " Beijing " after removal,
	 * then "Beijing", then "Shanghai Beijing". An empty history gives the city followed by a
	 * trailing space. The 20-character cut counts characters, so the last name can be cut part
	 * way.
	 */
	public final String put(MapPoint city) {
		String cityName = city.name;

		String cityHistory = PreferenceData.getSysConfigString(
				SelectCityActivity.this, "SEACHHISTORYTKOFCITYS", "");
		// Only whole space-separated entries are removed, so the city is then added once at the
		// front.
		cityHistory = (" " + cityHistory + " ").replace(" " + cityName + " ", " ").trim();

		if (!(cityHistory + " ").startsWith(cityName + " ")) {
			cityHistory = cityName + " " + cityHistory;
		}
		if (cityHistory.length() > 20) {
			cityHistory = cityHistory.substring(0, 20);
		}

		PreferenceData.putSysConfigString(SelectCityActivity.this,
				"SEACHHISTORYTKOFCITYS", cityHistory);
		return cityName;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Passes every keystroke to the most recently added search fragment.
		cityListFragment.filterCities(query);

		return false;
	}

	@Override
	public boolean onClose() {
		// Removes the current search fragment; returning false lets SearchView also run its
		// default close behavior.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.remove(cityListFragment);
		t.commit();
		return false;
	}

	@Override
	public void onCloseSearch() {
		// SearchView's onCloseClicked() is private, so it is invoked via reflection
		try {
			// getDeclaredMethod looks only at the runtime class itself; if the method is not
			// found, the exception is ignored and the search view stays as it is.
			Class<?> SearchView = searchView.getClass();
			Method mClearExit = SearchView.getDeclaredMethod("onCloseClicked");
			mClearExit.setAccessible(true);
			mClearExit.invoke(searchView);

		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		// A new fragment is created each time the search view opens. onQueryTextChange and onClose
		// use the most recent one.
		cityListFragment = new CitySearchFragment();

		t.add(R.id.cityListFrameLayout, cityListFragment);
		t.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_city_activity_layout);
		initActionBar();

		// Shows the up affordance on the action bar set up by initActionBar.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new CityPagerAdapter(
				SelectCityActivity.this, getSupportFragmentManager()));
		UmeTabPageIndicator indicator = (UmeTabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This activity receives the SearchView's open clicks, close events and query changes,
		// which add, remove and filter the search fragment.
		searchView = new SearchView(getActionBar().getThemedContext());
		searchView.setOnSearchClickListener(this);
		searchView.setOnCloseListener(this);
		searchView.setOnQueryTextListener(this);

		MenuItem item = menu.add("Search");
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setActionView(item, searchView);

		return true;
	}
}
