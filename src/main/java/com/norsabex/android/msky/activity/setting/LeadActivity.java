/*
 * Shows a two-page lead screen: a ViewPager backed by LeadPagerAdapter pages through a
 * PlaceholderFragment and then a NavigationFragment, and opens on the first.
 */
package com.norsabex.android.msky.activity.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.fragment.NavigationFragment;
import com.norsabex.android.msky.activity.fragment.PlaceholderFragment;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends FragmentActivity {
	private LeadPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView; Android throws if content
		// has already been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_lead);

		getSupportFragmentManager().beginTransaction();

		getWindowManager().getDefaultDisplay();

		viewPager = (ViewPager) findViewById(R.id.iss_launch_activity_view_pager);
		// 填充各个界面
		List fragments = new ArrayList();
		// List order is page order, so index 0, the placeholder, is the page shown first.
		fragments.add(new PlaceholderFragment());
		fragments.add(new NavigationFragment());
		pagerAdapter = new LeadPagerAdapter(this, getSupportFragmentManager(), fragments);

		viewPager.setAdapter(pagerAdapter);

		// 设置ViewPager的默认项
		viewPager.setCurrentItem(0);


	}

}
