/*
 * Supplies the two feedback pages: a FeedBackFragment at position 0 and a SuggestionListFragment
 * at position 1, each given the activity intent's extras as arguments. Each created fragment is
 * also written into the activity's matching field so the activity can reach it.
 */
package com.norsabex.android.msky.activity.feedback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norsabex.android.msky.airinfo.BaseInfoFragment;
import com.norsabex.android.msky.airinfo.FeedBackFragment;
import com.norsabex.android.msky.airinfo.SuggestionListFragment;

public final class FeedBackPagerAdapter extends FragmentPagerAdapter
{
	final FeedBackActivity activity;

	public FeedBackPagerAdapter(FeedBackActivity activity, FragmentManager fm)
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position)
	{
		// Stays null for any position outside 0 and 1; getCount keeps the pager to those two.
		BaseInfoFragment fragment = null;
		switch (position)
		{
			case 0:
			{
				this.activity.writeFragment = ((FeedBackFragment)Fragment.instantiate(this.activity.getApplicationContext(), FeedBackFragment.class.getName(), this.activity.getIntent().getExtras()));
				fragment = this.activity.writeFragment;
				break;
			}
			case 1:
			{
				this.activity.replyFragment = ((SuggestionListFragment)Fragment.instantiate(this.activity.getApplicationContext(), SuggestionListFragment.class.getName(), this.activity.getIntent().getExtras()));
				fragment = this.activity.replyFragment;
				break;
			}
		}
		return fragment;
	}

	@Override
	public final int getCount()
	{
		return 2;
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		// Indexes the activity's tabTitles directly, so a position past its length throws.
		return this.activity.tabTitles[position];
	}
}
