/*
 * Hosts the feedback screen as two pager tabs, one for writing a suggestion and one for reading
 * replies, with a tab indicator bound to the pager. Both the pager adapter and onAttachFragment
 * store the created fragments in package fields, and showReplyPage relies on these to refresh the
 * reply list and switch to it.
 */
package com.norsabex.android.msky.activity.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.FeedBackFragment;
import com.norsabex.android.msky.airinfo.SuggestionListFragment;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

public class FeedBackActivity extends AbstractActivity
{
	FeedBackFragment	writeFragment;
	SuggestionListFragment	replyFragment;
	private ViewPager viewPager;
	/**
	 * Tab labels read by FeedBackPagerAdapter.getPageTitle; their count must match its getCount of
	 * 2.
	 */
	final String[] tabTitles = new String[] { "写意见", "看回复" };

	/**
	 * replyFragment is assigned when the pager adapter creates page 1 or when a restored page 1
	 * is attached, so it must exist before this is called.
	 */
	public final void showReplyPage()
	{
		this.replyFragment.refresh();
		this.viewPager.setCurrentItem(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Publishes this activity as the shared app context before the pager and its fragments are
		// set up.
		AppState.appContext = this;
		setContentView(R.layout.ume_taps_activity);
		setSubtitle("意见反馈");
		this.viewPager = (ViewPager)findViewById(R.id.pager);
		this.viewPager.setAdapter(new FeedBackPagerAdapter(this, getSupportFragmentManager()));
		UmeTabPageIndicator indicator = (UmeTabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(this.viewPager);
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		super.onAttachFragment(fragment);
		// FragmentPagerAdapter reuses fragments restored by the manager instead of calling
		// getItem, so this is what sets replyFragment after the activity is recreated.
		if (fragment instanceof SuggestionListFragment)
		{
			this.replyFragment = (SuggestionListFragment)fragment;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.clear();
		return true;
	}

}
