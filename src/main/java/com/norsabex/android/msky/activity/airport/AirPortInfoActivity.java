/*
 * Shows the saved home airport in two paged tabs, live and trend, bound to a tab indicator, and on
 * creation starts a trend query for that airport. The airport code comes from preferences with
 * "PEK" as default, and its city name comes from AirportDataStore. InstallController runs the
 * query in the foreground, and trendHandler receives the response. The activity registers itself
 * as AppState.appContext on creation and again on every resume.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import cn.hx.msky.mob.p1.c2s.param.C2sTrendofStatistics;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.AirportLiveFragment;
import com.norsabex.android.msky.airinfo.AirportTrendFragment;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

public class AirPortInfoActivity extends AbstractActivity {
    private String cityName;
    AirportTrendFragment dataHelper;
    private String homeCityCode;
    AirportLiveFragment tabAdapter;
    final String tabTitles[] = { "实时情况", "趋势统计" };
    private String lastCityCode;

    private Handler trendHandler = new AirPortInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airportinfo);
        AppState.appContext = this;
        setSubtitle("机场信息");
        ViewPager pager = (ViewPager) findViewById(R.id.vpPager);
        PagerAdapter adapterViewPager = new AirPortInfoPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapterViewPager);
        UmeTabPageIndicator indicator = (UmeTabPageIndicator) findViewById(R.id.tabs);
        indicator.setViewPager(pager);
        homeCityCode = PreferenceData.getMQString(this, "AirPortHomeCityCode", "PEK");
        // Only request the trend data when the home airport has changed
        if (!homeCityCode.equals(lastCityCode)) {
            // The store instance is obtained with the application context before the static
            // getCityNameByCode lookup below.
            AirportDataStore.getInstance(getApplicationContext());
            cityName = AirportDataStore.getCityNameByCode(homeCityCode);
            C2sTrendofStatistics mc = new C2sTrendofStatistics();
            mc.setAirPort(homeCityCode);
            RequestParams requestParams = new RequestParams("query", "200366", mc, 3);
            // Request id 0 and the message for a failed request; the class name gives the expected
            // response type, and trendHandler receives the result.
            RequestContext rcontext = new RequestContext(0, "获取机场趋势出错",
                    "cn.hx.msky.mob.p1.s2c.data.S2cTrendChart", trendHandler);
            new InstallController(this).startInForeground(requestParams, rcontext, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the base class has filled the menu leaves this screen with an empty
        // options menu.
        menu.clear();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on resume as well as in onCreate, so the shared context points at this activity
        // whenever it returns to the front.
        AppState.appContext = this;
    }
}
