/*
 * Shows a city search list and returns the chosen city to SelectCityActivity. filterCities takes
 * the query text, runs CityCodeStore's search and swaps the resulting cursor into the
 * CityListAdapter. Tapping a result builds a MapPoint, records it in the activity, sets it as the
 * activity result and finishes the activity. Tapping the fragment's background instead asks the
 * host, through CloseSearchViewListener, to close the search.
 */
package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.database.CityCodeStore;

public final class CitySearchFragment extends BaseInfoFragment
    implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    private CloseSearchViewListener closeListener;
    private ListView listView;

    public CitySearchFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View view = layoutInflater.inflate(R.layout.search_city_layout, null);
        view.setOnClickListener(this);
        listView = (ListView)view.findViewById(R.id.search_city_listview);
        listView.setAdapter(new CityListAdapter(this, getActivity()));
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host must implement CloseSearchViewListener. Otherwise attaching fails at once
            // with a ClassCastException naming the activity, rather than failing later on a click.
            closeListener = (CloseSearchViewListener)activity;
        }
        catch(ClassCastException classCastException)
        {
            throw new ClassCastException((new StringBuilder(String.valueOf(activity.toString()))).append("must implement CloseSearchViewListener").toString());
        }
    }

    /**
     * changeCursor(null) closes the current search cursor, so it is not left open after the list's
     * view is gone.
     */
    @Override
    public final void onDestroyView()
    {
        ((CursorAdapter)listView.getAdapter()).changeCursor(null);
        super.onDestroyView();
    }

    public final void filterCities(String s)
    {
        // Empty text hides the list but keeps its space, and leaves the last cursor in the
        // adapter. Any other text runs a new search.
        if(TextUtils.isEmpty(s))
        {
            listView.setVisibility(View.INVISIBLE);
        } else
        {
            listView.setVisibility(View.VISIBLE);
            Cursor cursor = CityCodeStore.getInstance(getActivity()).searchCities(s);
            CursorAdapter cursorAdapter = (CursorAdapter)listView.getAdapter();
            // changeCursor closes the previous cursor, so each new query releases the last one.
            cursorAdapter.changeCursor(cursor);
            cursorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View view)
    {
        closeListener.onCloseSearch();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Cursor cursor = (Cursor)adapterView.getItemAtPosition(i);
        // Columns match CityListAdapter: 3 is the code, 1 the name and 4 the detail. Column 5
        // equal to 1 sets the MapPoint's flag to true, and any other value sets it to false.
        MapPoint mapPoint = new MapPoint(cursor.getString(3), cursor.getString(1), cursor.getString(4), cursor.getInt(5) == 1);
        // The cast means picking a row works only inside SelectCityActivity, even though onAttach
        // only requires CloseSearchViewListener.
        SelectCityActivity selectCityActivity = (SelectCityActivity)getActivity();
        selectCityActivity.put(mapPoint);
        Intent intent = new Intent();
        intent.putExtra("city", mapPoint);
        selectCityActivity.setResult(Activity.RESULT_OK, intent);
        selectCityActivity.finish();
    }
}
