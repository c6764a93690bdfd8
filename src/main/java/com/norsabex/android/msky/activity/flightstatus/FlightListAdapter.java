/*
 * Binds a fixed array of flight search results to rows of the flight list. Rows are inflated once
 * and reused through a FlightListViewHolder kept in the view's tag. Binding fills the text fields,
 * picks a logo from the flight code's first two characters and colours the status text.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

final class FlightListAdapter extends BaseAdapter {
    /**
     * Set only by the constructor; getCount and getItem read it directly, so it must not be null.
     */
    private S2cSearchFlyByCode[] flights;
    final FlightListActivity activity;

    public FlightListAdapter(FlightListActivity flightListActivity, S2cSearchFlyByCode[] s2cSearchFlyByCodeArr) {
        this.activity = flightListActivity;
        this.flights = s2cSearchFlyByCodeArr;
    }

    @Override
    public final int getCount() {
        return this.flights.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.flights[i];
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflation and view lookups happen only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            view = View.inflate(this.activity, R.layout.activity_flightlist_item, null);
            FlightListViewHolder flightListViewHolder = new FlightListViewHolder(this);
            flightListViewHolder.logo = (ImageView) view.findViewById(R.id.logo);
            flightListViewHolder.flightNo = (TextView) view.findViewById(R.id.flightNo);
            flightListViewHolder.departTime = (TextView) view.findViewById(R.id.departTime);
            flightListViewHolder.actualDepartTime = (TextView) view.findViewById(R.id.actualDepartTime);
            flightListViewHolder.terminal = (TextView) view.findViewById(R.id.terminal);
            flightListViewHolder.arriveTime = (TextView) view.findViewById(R.id.arriveTime);
            flightListViewHolder.actualArriveTime = (TextView) view.findViewById(R.id.actualArriveTime);
            flightListViewHolder.status = (TextView) view.findViewById(R.id.status);
            view.setTag(flightListViewHolder);
        }
        // The tag is always a FlightListViewHolder because every row this method creates gets one
        // before it is returned.
        FlightListViewHolder flightListViewHolder2 = (FlightListViewHolder) view.getTag();
        S2cSearchFlyByCode s2cSearchFlyByCode = (S2cSearchFlyByCode) getItem(i);
        String pflycode = s2cSearchFlyByCode.getPflycode();
        flightListViewHolder2.flightNo.setText(pflycode);
        // The first two characters of the flight number are the airline code
        String substring = (TextUtils.isEmpty(pflycode) || pflycode.length() <= 2) ? pflycode : pflycode.substring(0, 2);
        flightListViewHolder2.logo.setImageResource(StringUtils.getWeatherIconByCode(substring));
        flightListViewHolder2.departTime.setText(s2cSearchFlyByCode.getPplantime1());
        flightListViewHolder2.actualDepartTime.setText(s2cSearchFlyByCode.getPrealtime1());
        flightListViewHolder2.terminal.setText(s2cSearchFlyByCode.getPterminal1());
        flightListViewHolder2.arriveTime.setText(s2cSearchFlyByCode.getPplantime2());
        flightListViewHolder2.actualArriveTime.setText(s2cSearchFlyByCode.getPrealtime2());
        String pstatus = s2cSearchFlyByCode.getPstatus();
        flightListViewHolder2.status.setText(pstatus);
        // Only the three listed status texts get green; any other text is red. The colour is set
        // on every bind because a recycled row keeps the colour from its previous position.
        if (pstatus.equals("起飞") || pstatus.equals("计划") || pstatus.equals("到达")) {
            flightListViewHolder2.status.setTextColor(this.activity.getResources().getColor(R.color.flight_green));
        } else {
            flightListViewHolder2.status.setTextColor(this.activity.getResources().getColor(R.color.flight_red));
        }
        return view;
    }
}
