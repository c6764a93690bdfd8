/*
 * Shows a flight-status screen whose onCreate builds a two-tab pager, by flight number and by city
 * name, from tabTitles and binds the indicator to it. It inherits queryFlightStatus from
 * BaseFlightStatusActivity and creates an AttentionSearchHandler bound to this activity.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FlightAttentionActivity extends BaseFlightStatusActivity
{
	AttentionListAdapter pagerAdapter;

	final String[] tabTitles = { "按航班号", "按城市名" };

	List<C2sAddAttention>	attentions	= new ArrayList<C2sAddAttention>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.flightattention_layout);
		ViewPager pager = (ViewPager)findViewById(R.id.flightattention_pager);
		pager.setAdapter(new FlightPagerAdapter(tabTitles, getSupportFragmentManager()));
		UmeTabPageIndicator indicator = (UmeTabPageIndicator)findViewById(R.id.flightattention_indicator);
		indicator.setViewPager(pager);
		setSubtitle("航班动态");
	}
	
	/**
	 * Field initializers run at construction, before onCreate, even though this one is declared
	 * last.
	 */
	private Handler handler3 = new AttentionSearchHandler(this);
}
