/*
 * Shows an airline's details as swipeable tabs: a ViewPager backed by AirlineDetailPagerAdapter,
 * with a UmeTabPageIndicator drawing the tabs. The airline's code and name come from the launching
 * intent's extras, and the name becomes the subtitle when present.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

public class AirlineDetailActivity extends AbstractActivity {

    // 航空公司详情信息
    String aircorpCode;
    private String aircorpName;

    /**
     * The three tab titles, package-private so other classes in this package can read them.
     */
    final String[] tabTitles = {"简介", "服务电话", "公司机型"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airline_detail);
        initActionBar();
        getActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new AirlineDetailPagerAdapter(this, getSupportFragmentManager()));
        UmeTabPageIndicator indicator = (UmeTabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        // The extras must be present; AirlineListActivity.onItemClick supplies aircorp_code.
        Bundle bundle = getIntent().getExtras();
        aircorpCode = bundle.getString("aircorp_code");
        aircorpName = bundle.getString("aircorp_name");

        // An absent or empty name leaves the subtitle unchanged.
        if (!TextUtils.isEmpty(aircorpName) && aircorpName != null) {
            setSubtitle(aircorpName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }
}
