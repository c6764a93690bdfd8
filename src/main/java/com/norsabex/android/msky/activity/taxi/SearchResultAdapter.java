/*
 * Feeds activity.results to a list and reads that list on every call, so the row count follows its
 * current size. Each new row inflates list_item_adress_choose and keeps its title and address
 * views in a SearchResultViewHolder stored as the view's tag. Recycled rows take the holder from
 * the tag instead of searching the layout again. Rows show each result's name and address.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsabex.android.msky.R;

final class SearchResultAdapter extends BaseAdapter {
	
	final AdressSearchActivity activity;
	
	private SearchResultAdapter(AdressSearchActivity a) {
		super();
		activity = a;
	}

	// The byte parameter only tells this constructor apart from the private one
	SearchResultAdapter(AdressSearchActivity a, byte unused) {
		this(a);
	}

	@Override
	public final int getCount() {
		return activity.results.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem gives null and getItemId gives 0, so code needing a row's data must index
		// activity.results itself.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder vholder;
		if (convertView == null) {
			vholder = new SearchResultViewHolder();
			convertView = View.inflate(activity.getApplicationContext(), R.layout.list_item_adress_choose, null);
			vholder.titleView = (TextView)convertView.findViewById(R.id.location_info_title);
			vholder.addressView = (TextView)convertView.findViewById(R.id.location_info_addr);
			convertView.setTag(vholder);
		} else {
			vholder = (SearchResultViewHolder) convertView.getTag();
		};
		vholder.titleView.setText(activity.results.get(position).getName());
		vholder.addressView.setText(activity.results.get(position).getAddress());
		return convertView;
	}
	
}
