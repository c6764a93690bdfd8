/*
 * Shows airlines with the airports they serve, one row per string made of an airline code, a "|"
 * and a comma-separated list of airport codes. getView reuses the row's ItemHolder and sets the
 * logo and title from the part before "|". It then rebuilds the row's airport container with one
 * black TextView per non-blank code after the "|". Display names come from AirportDataStore
 * lookups, and a code with no name still shows as " (CODE)".
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

import java.util.List;
import java.util.StringTokenizer;

public final class CityAirportAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	private LayoutInflater inflater;

	public CityAirportAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choose_city_item, null);
			holder = new ItemHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.choosecity_gridview_item_corp_logo);
			holder.title = (TextView) convertView
					.findViewById(R.id.choosecity_gridview_item_corp);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.choosecity_gridview_item_airport_list_container);
			convertView.setTag(holder);
		} else {

			holder = (ItemHolder) convertView.getTag();
		}

		// A recycled row still holds the previous item's airport views, so the container is
		// emptied before new ones are added.
		holder.container.removeAllViews();
		// Each item must contain "|": otherwise indexOf gives -1 and the substring below throws
		// StringIndexOutOfBoundsException.
		String citystr = items.get(position);

		// 格式: 航空公司代码|机场1,机场2,...
		String corp = citystr.substring(0, citystr.indexOf("|"));

		if (!StringUtils.isBlank(corp)) {

			int rid = StringUtils.getWeatherIconByCode(corp);
			holder.icon.setImageResource(rid);
			StringBuilder corpstr = new StringBuilder();
			// getInstance is called, and its result discarded, before each static lookup.
			AirportDataStore.getInstance(context);
			String name = AirportDataStore.getCorpName(corp);
			if (!StringUtils.isBlank(name)) {
				corpstr.append(name);
			}

			// A name "Name" with code "XX" gives "Name (XX)"; with no name the title is just "
			// (XX)".
			corpstr.append(" (").append(corp).append(")");
			holder.title.setText(corpstr.toString());
		} else {
			// Clearing both keeps a recycled row from showing the previous airline.
			holder.icon.setImageDrawable(null);
			holder.title.setText("");
		}

		// For "XX|AAA,BBB" this yields "AAA,BBB", which becomes two airport lines.
		String airports = citystr.substring(citystr.indexOf("|") + 1, citystr
				.length());

		// StringTokenizer skips the empty token between adjacent commas, and the isBlank check
		// below skips tokens that hold only whitespace.
		StringTokenizer stk = new StringTokenizer(airports, ",");

		while (stk.hasMoreTokens()) {

			String ap = stk.nextToken();
			if (!StringUtils.isBlank(ap)) {
				StringBuilder apstr = new StringBuilder();
				AirportDataStore.getInstance(context);
				String name = AirportDataStore.getAirportCodeByName(ap);
				if (!StringUtils.isBlank(name)) {
					apstr.append(name);
				}

				TextView apv = new TextView(context);
				apstr.append(" (").append(ap).append(")");
				apv.setText(apstr.toString());
				apv.setTextColor(Color.BLACK);
				holder.container.addView(apv);
			}
		}

		return convertView;
	}

}
