/*
 * Builds the city picker list. Depending on the mode, it loads either civil cities, passing the
 * stored search history, or foreign cities. It then wires one list to both the row adapter and the
 * letter scroll bar so their positions agree. Tapping a row hands the chosen point to the host
 * activity and finishes it with the point under the "city" extra.
 */
package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.CityCodeStore;
import com.norsabex.android.msky.view.SelectCityScrollBar;

import java.util.List;

public final class CityListFragment extends BaseInfoFragment implements AdapterView.OnItemClickListener {

    /**
     * Zero, the default, selects civil cities; any other value selects foreign ones. setMode must
     * run before onCreateView for the choice to apply.
     */
    private int mode;

    ListView cityListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_city_list, null);
        cityListView = (ListView) rootView.findViewById(R.id.select_city_listview);

        List<MapPoint> cities;
        if (mode == 0) {

            String valueCity = PreferenceData.getSysConfigString(getActivity(),
                    "SEACHHISTORYTKOFCITYS", null);
            String[] citys = null;
            if (!TextUtils.isEmpty(valueCity)) {
                // The stored history is a space-separated list; when it is missing or empty, null
                // is passed instead of an array.
                citys = valueCity.split(" ");
            }
            cities = CityCodeStore.getInstance(getActivity()).listCivilCities(citys);

        } else {
            cities = CityCodeStore.getInstance(getActivity()).listForeignCities();
        }

        cityListView.setAdapter(new CityListAdapter2(this, getActivity(), cities));
        SelectCityScrollBar scorllBar = (SelectCityScrollBar) rootView
                .findViewById(R.id.select_city_scroll_bar);

        scorllBar.setOnSelectListener(new CityIndexListener(this, cities));
        cityListView.setOnItemClickListener(this);
        return rootView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MapPoint city = (MapPoint) parent.getItemAtPosition(position);
        // The cast requires the host to be a SelectCityActivity; the point is recorded there
        // before the result is set.
        SelectCityActivity activity = (SelectCityActivity) getActivity();
        activity.put(city);
        FragmentActivity target = getActivity();
        Intent intent = new Intent();
        intent.putExtra("city", city);
        target.setResult(Activity.RESULT_OK, intent);
        target.finish();
    }

}
