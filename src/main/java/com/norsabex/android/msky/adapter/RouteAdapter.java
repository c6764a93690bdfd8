/*
 * Lists flight routes. Each row shows a bold title built from every leg's airline short name,
 * flight number and aircraft, an airline logo chosen from the first leg's airline code, and one
 * view per leg added to a container. A null route list counts as empty for getCount and getItem.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cRouteInfoBean;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.LegInfoView;

import java.util.List;

public final class RouteAdapter extends BaseAdapter {

	private List<S2cRouteInfoBean> routes;
	private boolean showDetails = true;
	private LayoutInflater inflater;
	Context context;
	private int layoutId;

	public RouteAdapter(Context context, List<S2cRouteInfoBean> routes, boolean showDetails) {
		this.context = context;
		this.showDetails = showDetails;
		this.layoutId = R.layout.route_list_item1;
		this.routes = routes;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return routes != null ? routes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or an out-of-range position instead of throwing.
		return routes == null || position >= routes.size() || position < 0 ? null : routes
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RouteViewHolder holder;
		if (convertView == null) {
			holder = new RouteViewHolder();
			convertView = inflater.inflate(layoutId, null);
			holder.airlineLogo = (ImageView) convertView.findViewById(R.id.imgLineIcon);
			holder.routeText = (TextView) convertView.findViewById(R.id.textTitle);
			// Fake bold is set on the text paint once, when the row is created, and stays with the
			// view across recycling.
			holder.routeText.getPaint().setFakeBoldText(true);
			holder.legContainer = (LinearLayout) convertView.findViewById(R.id.leginfos);
			holder.legView = new LegInfoView(context);
			convertView.setTag(holder);
		}
		holder = (RouteViewHolder) convertView.getTag();
		S2cRouteInfoBean route = routes.get(position);
		if (route != null) {
			String title = "";
			int legCount = route.getLegInfos().size();
			// Leg views left over from the row's previous use are removed before the current
			// route's legs are added.
			holder.legContainer.removeAllViewsInLayout();
			// For legs (S1, F1, A1) and (S2, F2, A2) the title becomes "S1(F1) A1/S2(F2) A2", with
			// a slash only between legs.
			for (int i = 0; i < legCount; i++) {
				title += route.getLegInfos().get(i).getAirLineShortName() + "("
						+ route.getLegInfos().get(i).getFlightNo() + ") "
						+ route.getLegInfos().get(i).getAircraft();
				if (i != legCount - 1) {
					title += "/";
				}

				// bindLeg gets the 1-based leg number, the leg count and the leg data, and the
				// view it returns is added to the container.
				holder.legContainer.addView(holder.legView.bindLeg(i + 1, legCount, route
						.getLegInfos().get(i)));

			}
			holder.routeText.setText(title);
			// The logo comes from the first leg's airline code only.
			holder.airlineLogo.setImageResource(StringUtils.getWeatherIconByCode(route.getLegInfos().get(0)
					.getAirline()));
		}

		return convertView;
	}
}
