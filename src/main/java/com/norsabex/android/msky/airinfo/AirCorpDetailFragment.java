package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

/**
 * Introduction tab of an airline: its logo and name, from the "code" argument and the local
 * airline table.
 */
public final class AirCorpDetailFragment extends BaseInfoFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.aircorp_list_item, null);
		String code = getArguments().getString("code");
		((ImageView) findViewById(R.id.aircorplist_icon)).setImageResource(StringUtils.getWeatherIconByCode(code));
		AirportDataStore.getInstance(getActivity());
		String name = AirportDataStore.getCorpName(code);
		// An airline missing from the local table shows its code.
		((TextView) findViewById(R.id.aircorplist_name)).setText(name == null ? code : name);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
