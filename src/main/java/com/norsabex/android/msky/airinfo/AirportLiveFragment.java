/*
 * Fills a prebuilt layout with an airport's live conditions from one S2cTrendChart: weather and
 * temperature range, visibility, passenger flow and airport traffic. onCreateView inflates the
 * layout and stores it in rootView, and findView looks up every widget from there. updateLiveInfo
 * therefore depends on onCreateView having run first. The four data parts are read and shown one
 * after another and do not depend on each other. A missing weather, passenger or traffic part
 * hides its block, while a missing visibility part shows a placeholder.
 */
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

public final class AirportLiveFragment extends Fragment
{
    /**
     * Root of the inflated layout. It is null until onCreateView runs, so findView and
     * updateLiveInfo fail if called earlier.
     */
    private View rootView;

    /**
     * Looks up the widget on each call rather than caching it, so every update searches rootView's
     * tree again.
     */
    private View findView(int id)
    {
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container. The fragment framework attaches the returned view itself.
        rootView = layoutInflater.inflate(R.layout.realtimesituation_layout, null);
        return rootView;
    }

    /**
     * Each section handles a null part on its own. Apart from the temperature section, views hidden
     * here with setVisibility(View.GONE) (GONE) are never made visible again by this method, so later updates
     * that carry data will not bring them back.
     */
    public final void updateLiveInfo(S2cTrendChart s2cTrendChart)
    {
        // Both the weather icon and the weather-type text are taken from the same liveType string.
        S2cAirportlivetemp s2cAirportlivetemp = s2cTrendChart.getS2cAirportLiveTemp();
        if(s2cAirportlivetemp == null)
            findView(R.id.live_weather_layout).setVisibility(View.GONE);
        else
        {
            findView(R.id.live_weather_layout).setVisibility(View.VISIBLE);
            ((ImageView)findView(R.id.live_weather_icon)).setImageResource(StringUtils.getDayWeatherIcon(s2cAirportlivetemp.getLiveType()));
            // Only the first forecast entry supplies the temperature range and later entries are
            // ignored. A null or empty list shows the placeholder.
            if(s2cAirportlivetemp.getFutureWeathers() != null && s2cAirportlivetemp.getFutureWeathers().size() > 0)
            {
                S2cAirportFutureWeather s2cAirportFutureWeather = s2cAirportlivetemp.getFutureWeathers().get(0);
                TextView textView1 = (TextView)findView(R.id.live_temp_range);
                String s1 = s2cAirportFutureWeather.getLowTemp();
                String s2 = s2cAirportFutureWeather.getHighTemp();
                StringBuilder stringBuilder = new StringBuilder();
                // Shows low-high when both bounds are present, otherwise whichever single bound
                // exists, each followed by the \260 suffix. For example, low 3 and high 12 give
                // 3\260-12\260, and a lone high of 12 gives 12\260.
                if(!TextUtils.isEmpty(s1))
                {
                    stringBuilder.append(s1).append("\260");
                    if(!TextUtils.isEmpty(s2))
                        stringBuilder.append("-").append(s2).append("\260");
                } else
                if(!TextUtils.isEmpty(s2))
                    stringBuilder.append(s2).append("\260");
                // When both bounds are empty the builder stays empty, so the placeholder is shown
                // instead of a blank label.
                if(stringBuilder.length() == 0)
                    stringBuilder.append("--");
                textView1.setText(stringBuilder.toString());
            } else
            {
                ((TextView)findView(R.id.live_temp_range)).setText("--");
            }
            ((TextView)findView(R.id.live_weather_type)).setText(s2cAirportlivetemp.getLiveType());
            ((TextView)findView(R.id.live_wind)).setText(s2cAirportlivetemp.getLiveWind());
        }
        // Visibility has no block to hide. A missing part shows the placeholder, and a present
        // part's text is shown unchanged.
        S2cAirportlivevisi s2cAirportlivevisi = s2cTrendChart.getS2cAirportLiveVisi();
        if(s2cAirportlivevisi == null)
            ((TextView)findView(R.id.live_visibility)).setText("--");
        else
            ((TextView)findView(R.id.live_visibility)).setText(s2cAirportlivevisi.getLiveVisi());
        S2cAirportLivePassenger s2cAirportLivePassenger = s2cTrendChart.getS2cAirportLivePassenger();
        if(s2cAirportLivePassenger == null)
        {
            findView(R.id.live_passenger_layout).setVisibility(View.GONE);
        } else
        {
            // The circle's progress comes straight from the percent value. Its color and label
            // change below only when the traffic text contains one of three keywords.
            WaveCircleView waveCircleView = (WaveCircleView)findView(R.id.live_passenger_circle);
            waveCircleView.setProgress(s2cAirportLivePassenger.getPassengerPercent());
            if(TextUtils.isEmpty(s2cAirportLivePassenger.getPassengerTraffic()))
            {
                ((TextView)findView(R.id.live_passenger_traffic)).setText("--");
            } else
            {
                ((TextView)findView(R.id.live_passenger_traffic)).setText(s2cAirportLivePassenger.getPassengerTraffic());
                // The keywords are tested in order with contains, so the first match wins. Text
                // that matches none leaves the circle's color and label as the layout or an
                // earlier update left them.
                if(s2cAirportLivePassenger.getPassengerTraffic().contains("\u6B63\u5E38"))
                {
                    // Each keyword has its own color and writes that same keyword as the circle's
                    // label.
                    waveCircleView.setColor(0xff00d116);
                    waveCircleView.setText("\u6B63\u5E38");
                } else
                if(s2cAirportLivePassenger.getPassengerTraffic().contains("\u5C0F\u9762\u79EF\u5EF6\u8BEF"))
                {
                    waveCircleView.setColor(0xfff47622);
                    waveCircleView.setText("\u5C0F\u9762\u79EF\u5EF6\u8BEF");
                } else
                if(s2cAirportLivePassenger.getPassengerTraffic().contains("\u5927\u9762\u79EF\u5EF6\u8BEF"))
                {
                    waveCircleView.setColor(0xfff24d4b);
                    waveCircleView.setText("\u5927\u9762\u79EF\u5EF6\u8BEF");
                }
            }
            // The arrival and departure counts are checked separately. Each is hidden when empty
            // and otherwise shown after its own fixed prefix.
            if(TextUtils.isEmpty(s2cAirportLivePassenger.getArrPassengerWithinanhour()))
                findView(R.id.live_passenger_arr).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_passenger_arr)).setText((new StringBuilder("\u8FDB\u6E2F\u4EBA\u6570: ")).append(s2cAirportLivePassenger.getArrPassengerWithinanhour()).toString());
            if(TextUtils.isEmpty(s2cAirportLivePassenger.getDeptPassengerWithinanhour()))
                findView(R.id.live_passenger_dept).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_passenger_dept)).setText((new StringBuilder("\u51FA\u6E2F\u4EBA\u6570: ")).append(s2cAirportLivePassenger.getDeptPassengerWithinanhour()).toString());
        }
        // The traffic part mirrors the passenger part, matching the same three keywords with the
        // same colors against the traffic text.
        S2cAirportlivetraffic s2cAirportlivetraffic = s2cTrendChart.getS2cAirportLiveTraffic();
        if(s2cAirportlivetraffic == null)
        {
            findView(R.id.live_traffic_layout).setVisibility(View.GONE);
        } else
        {
            WaveCircleView waveCircleView1 = (WaveCircleView)findView(R.id.live_traffic_circle);
            waveCircleView1.setProgress(s2cAirportlivetraffic.getAirportTrafficPercent());
            // Unlike the passenger text, an empty traffic text hides the label instead of showing
            // the placeholder.
            if(TextUtils.isEmpty(s2cAirportlivetraffic.getTraffic()))
            {
                findView(R.id.live_traffic_text).setVisibility(View.GONE);
            } else
            {
                ((TextView)findView(R.id.live_traffic_text)).setText(s2cAirportlivetraffic.getTraffic());
                if(s2cAirportlivetraffic.getTraffic().contains("\u6B63\u5E38"))
                {
                    waveCircleView1.setColor(0xff00d116);
                    waveCircleView1.setText("\u6B63\u5E38");
                } else
                if(s2cAirportlivetraffic.getTraffic().contains("\u5C0F\u9762\u79EF\u5EF6\u8BEF"))
                {
                    waveCircleView1.setColor(0xfff47622);
                    waveCircleView1.setText("\u5C0F\u9762\u79EF\u5EF6\u8BEF");
                } else
                if(s2cAirportlivetraffic.getTraffic().contains("\u5927\u9762\u79EF\u5EF6\u8BEF"))
                {
                    waveCircleView1.setColor(0xfff24d4b);
                    waveCircleView1.setText("\u5927\u9762\u79EF\u5EF6\u8BEF");
                }
            }
            // The queue count is hidden when empty and otherwise shown after a fixed prefix.
            if(TextUtils.isEmpty(s2cAirportlivetraffic.getQueueNumber()))
                findView(R.id.live_traffic_queue).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_traffic_queue)).setText((new StringBuilder("\u6B63\u5728\u6392\u961F: ")).append(s2cAirportlivetraffic.getQueueNumber()).toString());
            // the times come as "date time"; only the time part is shown
            if(TextUtils.isEmpty(s2cAirportlivetraffic.getLatestOnTime()) || s2cAirportlivetraffic.getLatestOnTime().split(" ").length != 2)
                findView(R.id.live_latest_on_time).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_latest_on_time)).setText((new StringBuilder("\u6700\u540E\u5165\u6E2F: ")).append(s2cAirportlivetraffic.getLatestOnTime().split(" ")[1]).toString());
            // Same rule as the latest on-time. Splitting on a single space must give exactly two
            // parts, so a bare time or a value with extra spaces hides the line, while "X 08:30"
            // shows 08:30.
            if(TextUtils.isEmpty(s2cAirportlivetraffic.getLatestOffTime()) || s2cAirportlivetraffic.getLatestOffTime().split(" ").length != 2)
                findView(R.id.live_latest_off_time).setVisibility(View.GONE);
            else
                ((TextView)findView(R.id.live_latest_off_time)).setText((new StringBuilder("\u6700\u540E\u51FA\u6E2F: ")).append(s2cAirportlivetraffic.getLatestOffTime().split(" ")[1]).toString());
        }
    }
}
