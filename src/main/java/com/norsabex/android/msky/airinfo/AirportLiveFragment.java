package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cAirportFutureWeather;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportLivePassenger;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivetemp;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivetraffic;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivevisi;
import cn.hx.msky.mob.p1.s2c.data.S2cTrendChart;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.WaveCircleView;

/**
 * Shows live airport conditions from one S2cTrendChart. updateLiveInfo must run after
 * onCreateView, because every lookup goes through rootView.
 */
public final class AirportLiveFragment extends Fragment
{
    private View rootView;

    private View findView(int id)
    {
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.realtimesituation_layout, null);
        return rootView;
    }

    /**
     * Each section handles a null part on its own. Apart from the temperature section, views hidden
     * here with setVisibility(View.GONE) (GONE) are never made visible again by this method, so later updates
     * that carry data will not bring them back.
     */
    public final void updateLiveInfo(S2cTrendChart s2ctrendchart)
    {
        S2cAirportlivetemp s2cairportlivetemp = s2ctrendchart.getS2cAirportLiveTemp();
        if(s2cairportlivetemp == null)
            findView(R.id.live_weather_layout).setVisibility(View.GONE);
        else
        {
            findView(R.id.live_weather_layout).setVisibility(View.VISIBLE);
            ((ImageView)findView(R.id.live_weather_icon)).setImageResource(StringUtils.getDayWeatherIcon(s2cairportlivetemp.getLiveType()));
            // Only the first forecast entry is used. A null or empty list shows "--".
            if(s2cairportlivetemp.getFutureWeathers() != null && s2cairportlivetemp.getFutureWeathers().size() > 0)
            {
                S2cAirportFutureWeather s2cairportfutureweather = s2cairportlivetemp.getFutureWeathers().get(0);
                TextView textview1 = (TextView)findView(R.id.live_temp_range);
                String s1 = s2cairportfutureweather.getLowTemp();
                String s2 = s2cairportfutureweather.getHighTemp();
                StringBuilder stringbuilder = new StringBuilder();
                // Builds the range from whichever ends are present. Low "5" and high "12" gives
                // "5\260-12\260", high only gives "12\260", and both empty gives "--".
                if(!TextUtils.isEmpty(s1))
                {
                    stringbuilder.append(s1).append("\260");
                    if(!TextUtils.isEmpty(s2))
                        stringbuilder.append("-").append(s2).append("\260");
                } else
                if(!TextUtils.isEmpty(s2))
                    stringbuilder.append(s2).append("\260");
                if(stringbuilder.length() == 0)
                    stringbuilder.append("--");
                textview1.setText(stringbuilder.toString());
            } else
            {
                ((TextView)findView(R.id.live_temp_range)).setText("--");
            }
            ((TextView)findView(R.id.live_weather_type)).setText(s2cairportlivetemp.getLiveType());
            ((TextView)findView(R.id.live_wind)).setText(s2cairportlivetemp.getLiveWind());
        }
        S2cAirportlivevisi s2cairportlivevisi = s2ctrendchart.getS2cAirportLiveVisi();
        if(s2cairportlivevisi == null)
            ((TextView)findView(R.id.live_visibility)).setText("--");
        else
            ((TextView)findView(R.id.live_visibility)).setText(s2cairportlivevisi.getLiveVisi());
        S2cAirportLivePassenger s2cairportlivepassenger = s2ctrendchart.getS2cAirportLivePassenger();
        if(s2cairportlivepassenger == null)
        {
            findView(R.id.live_passenger_layout).setVisibility(View.GONE);
        } else
        {
            // The ring's progress is set even when the traffic text is empty.
            WaveCircleView wavecircleview = (WaveCircleView)findView(R.id.live_passenger_circle);
            wavecircleview.setProgress(s2cairportlivepassenger.getPassengerPercent());
            if(TextUtils.isEmpty(s2cairportlivepassenger.getPassengerTraffic()))
            {
                ((TextView)findView(R.id.live_passenger_traffic)).setText("--");
            } else
            {
                ((TextView)findView(R.id.live_passenger_traffic)).setText(s2cairportlivepassenger.getPassengerTraffic());
                // The first matching label wins, so the order of these checks matters if a string
                // contains more than one. If none match, the ring keeps the color and text it
                // already had.
                if(s2cairportlivepassenger.getPassengerTraffic().contains("\u6B63\u5E38"))
                {
                    wavecircleview.setColor(0xff00d116);
                    wavecircleview.setText("\u6B63\u5E38");
                } else
                if(s2cairportlivepassenger.getPassengerTraffic().contains("\u5C0F\u9762\u79EF\u5EF6\u8BEF"))
                {
                    wavecircleview.setColor(0xfff47622);
                    wavecircleview.setText("\u5C0F\u9762\u79EF\u5EF6\u8BEF");
                } else
                if(s2cairportlivepassenger.getPassengerTraffic().contains("\u5927\u9762\u79EF\u5EF6\u8BEF"))
                {
                    wavecircleview.setColor(0xfff24d4b);
                    wavecircleview.setText("\u5927\u9762\u79EF\u5EF6\u8BEF");
                }
            }
            // An empty count hides the line rather than showing "--".
            if(TextUtils.isEmpty(s2cairportlivepassenger.getArrPassengerWithinanhour()))
                findView(R.id.live_passenger_arr).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_passenger_arr)).setText((new StringBuilder("\u8FDB\u6E2F\u4EBA\u6570: ")).append(s2cairportlivepassenger.getArrPassengerWithinanhour()).toString());
            if(TextUtils.isEmpty(s2cairportlivepassenger.getDeptPassengerWithinanhour()))
                findView(R.id.live_passenger_dept).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_passenger_dept)).setText((new StringBuilder("\u51FA\u6E2F\u4EBA\u6570: ")).append(s2cairportlivepassenger.getDeptPassengerWithinanhour()).toString());
        }
        S2cAirportlivetraffic s2cairportlivetraffic = s2ctrendchart.getS2cAirportLiveTraffic();
        if(s2cairportlivetraffic == null)
        {
            findView(R.id.live_traffic_layout).setVisibility(View.GONE);
        } else
        {
            WaveCircleView wavecircleview1 = (WaveCircleView)findView(R.id.live_traffic_circle);
            wavecircleview1.setProgress(s2cairportlivetraffic.getAirportTrafficPercent());
            // Unlike the passenger text, an empty traffic text hides the view instead of showing
            // "--".
            if(TextUtils.isEmpty(s2cairportlivetraffic.getTraffic()))
            {
                findView(R.id.live_traffic_text).setVisibility(View.GONE);
            } else
            {
                ((TextView)findView(R.id.live_traffic_text)).setText(s2cairportlivetraffic.getTraffic());
                // Same label matching as the passenger ring. The first match wins, and with no
                // match the previous color and text stay.
                if(s2cairportlivetraffic.getTraffic().contains("\u6B63\u5E38"))
                {
                    wavecircleview1.setColor(0xff00d116);
                    wavecircleview1.setText("\u6B63\u5E38");
                } else
                if(s2cairportlivetraffic.getTraffic().contains("\u5C0F\u9762\u79EF\u5EF6\u8BEF"))
                {
                    wavecircleview1.setColor(0xfff47622);
                    wavecircleview1.setText("\u5C0F\u9762\u79EF\u5EF6\u8BEF");
                } else
                if(s2cairportlivetraffic.getTraffic().contains("\u5927\u9762\u79EF\u5EF6\u8BEF"))
                {
                    wavecircleview1.setColor(0xfff24d4b);
                    wavecircleview1.setText("\u5927\u9762\u79EF\u5EF6\u8BEF");
                }
            }
            if(TextUtils.isEmpty(s2cairportlivetraffic.getQueueNumber()))
                findView(R.id.live_traffic_queue).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_traffic_queue)).setText((new StringBuilder("\u6B63\u5728\u6392\u961F: ")).append(s2cairportlivetraffic.getQueueNumber()).toString());
            // the times come as "date time"; only the time part is shown
            if(TextUtils.isEmpty(s2cairportlivetraffic.getLatestOnTime()) || s2cairportlivetraffic.getLatestOnTime().split(" ").length != 2)
                findView(R.id.live_latest_on_time).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_latest_on_time)).setText((new StringBuilder("\u6700\u540E\u5165\u6E2F: ")).append(s2cairportlivetraffic.getLatestOnTime().split(" ")[1]).toString());
            // The value must split into exactly two parts on single spaces. A missing time part or
            // extra spaces hide the view.
            if(TextUtils.isEmpty(s2cairportlivetraffic.getLatestOffTime()) || s2cairportlivetraffic.getLatestOffTime().split(" ").length != 2)
                findView(R.id.live_latest_off_time).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_latest_off_time)).setText((new StringBuilder("\u6700\u540E\u51FA\u6E2F: ")).append(s2cairportlivetraffic.getLatestOffTime().split(" ")[1]).toString());
        }
    }
}
