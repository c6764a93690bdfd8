/*
 * Entry screen for ticket validation: it hosts a two-tab pager backed by TicketPagerAdapter, binds
 * the tab indicator to that pager, and offers a scan item that opens CaptureActivity.
 */
package com.norsabex.android.msky.activity.ticketvalidate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.CaptureActivity;
import com.norsabex.android.msky.view.UmeTabPageIndicator;

public class TicketValidateActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.umetripbaseinfoview);
        initActionBar();
        setTitle(R.string.umetripcomponet_ticketvalidate);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The adapter reads tabTitles from this activity; that field is set when the activity is
        // constructed, so it is ready here.
        pager.setAdapter(new TicketPagerAdapter(this,getSupportFragmentManager()));
        UmeTabPageIndicator tabIndicator = (UmeTabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setViewPager(pager);
    }

    /**
     * Titles by page position: index 0 for the ticket verification page, index 1 for the travel
     * query page.
     */
    final String[] tabTitles = new String[] { "电子客票", "行程单" };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final int CAPTURE = 1;
        MenuItem itemCapture = menu.add(0, CAPTURE, 0, "扫描验证").setIcon(R.drawable.menuicon_refresh);
        MenuItemCompat.setShowAsAction(itemCapture,MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // This activity is not finished, so returning from the scanner comes back here.
            startActivity(new Intent(this, CaptureActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
    
    
}
