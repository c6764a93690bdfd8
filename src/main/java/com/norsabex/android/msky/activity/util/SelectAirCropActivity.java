/*
 * Airline picker whose list comes from the air-corp bundle in AirportDataStore. In onCreate, the
 * code and name arrays fill the adapter's row maps and a parallel AirCorpData list in the same
 * order, so list position i matches airCorpDataList index i. Typing in the action-bar SearchView
 * scrolls the list to the first match. A row click goes through AirCorpItemClickListener, and
 * finishWithAirCorp returns the chosen airline with RESULT_OK. The back key returns
 * RESULT_CANCELED.
 */
package com.norsabex.android.msky.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SearchView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.AirCorpData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAirCropActivity extends AbstractActivity implements SearchView.OnQueryTextListener {

    String[] airCorpNames = null;
    String[] airCorpCodes = null;
    private ListView corpListView = null;
    private AirCorpAdapter airCorpAdapter = null;

    private ArrayList<HashMap<String, Object>> airCorpItems = new ArrayList<HashMap<String, Object>>();
    private List<AirCorpData> airCorpDataList = new ArrayList<AirCorpData>();

    /**
     * The chosen AirCorpData goes back to the caller under the extra "aircorp".
     */
    static void finishWithAirCorp(SelectAirCropActivity activity, AirCorpData data) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("aircorp", data);
        activity.setResult(RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Selects the first entry whose code or name contains the text as an exact, case-sensitive
        // substring; for example, "CA" selects the first code that contains "CA". Empty text or no
        // match scrolls back to the top.
        if (!StringUtils.isEmptyString(newText)) {
            for (int i = 0; i < airCorpDataList.size(); i++) {
                if (airCorpDataList.get(i) != null
                    && (airCorpDataList.get(i).getAircorpCode().contains(newText) || airCorpDataList.get(i).getAircorpName().contains(newText))) {
                    corpListView.setSelection(i);
                    return false;
                }
            }
        }
        // corpListView stays null when the bundle was empty, because onCreate only looks it up
        // inside that branch.
        if (corpListView != null)
            corpListView.setSelection(0);
        return false;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is routed to handleBack before normal dispatch, so the activity always
        // finishes with RESULT_CANCELED.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return handleBack();
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean handleBack() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        this.finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug("SelectAirCropActivity", "onCreate()");
        setContentView(R.layout.search_air_corp);
        setTitle(R.string.selectAirCorp);

        // The returned instance is ignored; the call comes before the static getAirCorpBundle
        // read.
        AirportDataStore.getInstance(getApplicationContext());
        Bundle bd = AirportDataStore.getAirCorpBundle();
        if (bd != null && bd.size() > 0) {
            airCorpCodes = bd.getStringArray("citycode");
            airCorpNames = bd.getStringArray("aircorp");
            // Runs over the code array's length and indexes the name array at the same position,
            // so both arrays must line up.
            for (int i = 0; i < airCorpCodes.length; i++) {
                HashMap<String, Object> aircorpItemMap = new HashMap<String, Object>();
                aircorpItemMap.put("name", airCorpNames[i]);
                aircorpItemMap.put("code", airCorpCodes[i]);
                // The row image is looked up from the airline code with
                // StringUtils.getWeatherIconByCode.
                aircorpItemMap.put("img", StringUtils.getWeatherIconByCode(airCorpCodes[i]));
                airCorpItems.add(aircorpItemMap);

                AirCorpData item = new AirCorpData();
                item.setAircorpCode(airCorpCodes[i]);
                item.setAircorpName(airCorpNames[i]);
                airCorpDataList.add(item);
            }

            corpListView = (ListView) findViewById(R.id.aircorplist);
            corpListView.setOnItemClickListener(new AirCorpItemClickListener(this));

            String[] from = { "name", "img" };
            int[] to = { R.id.AirCorpsname, R.id.airCorpImg };
            airCorpAdapter = new AirCorpAdapter(SelectAirCropActivity.this, this, airCorpItems);
            corpListView.setAdapter(airCorpAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The SearchView is built with the action bar's themed context and reports query changes
        // to this activity.
        SearchView searchView = new SearchView(getActionBar().getThemedContext());
        searchView.setQueryHint("搜索");
        searchView.setOnQueryTextListener(this);

        MenuItem item = menu.add("搜索").setIcon(R.drawable.icon_search);
        MenuItemCompat.setActionView(item, searchView);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
}
