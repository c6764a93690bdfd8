/*
 * Shows punctuality analysis for a flight. onCreate reads the two city names and the query fields
 * from the intent, attaches a RateTabAdapter to the ViewPager and tab indicator, then starts the
 * rate query.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import cn.hx.msky.mob.p1.c2s.param.C2sGetPunctualityRate;
import cn.hx.msky.mob.p1.s2c.data.S2cGetPunctualityRate;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

/**
 * 准点率：查询航班的准点率
 * 
 */
public class PunctualityRateActivity extends AbstractActivity {

    /**
     * Holds the rate response; nothing in this class assigns it.
     */
    S2cGetPunctualityRate rateResult;

    /**
     * Index 0 is the start city and index 1 the end city, both filled before the adapter is
     * created.
     */
    String[] cities = new String[2];

    RateTabAdapter pagerAdapter;

    private Handler resultHandler = new RateResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_punctualityrate);
        initTitleBar();
        this.setSubtitle("准点分析");
        cities[0] = this.getIntent().getStringExtra("startCity");
        cities[1] = this.getIntent().getStringExtra("endCity");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_punctual);
        pagerAdapter = new RateTabAdapter(this, this.getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        UmeTabPageIndicator indicator = (UmeTabPageIndicator) findViewById(R.id.titles);
        indicator.setViewPager(pager);

        Intent intent = getIntent();
        C2sGetPunctualityRate param = new C2sGetPunctualityRate();
        param.setDate(intent.getStringExtra("flightDate"));
        param.setDeptcode(intent.getStringExtra("startCityCode"));
        param.setDestcode(intent.getStringExtra("endCityCode"));
        param.setFlightno(intent.getStringExtra("flyNum"));
        // The response class name and resultHandler route the query result back to this activity.
        RequestContext requestContext = new RequestContext(0, "查询准点率失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cGetPunctualityRate", resultHandler);
        startRequest(new RequestParams("query", "200155", param, 2), requestContext);
    }

}
