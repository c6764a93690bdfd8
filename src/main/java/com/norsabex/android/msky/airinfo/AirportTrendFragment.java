/*
 * Shows an airport's trend screen: temperature with up to three forecast entries, passenger
 * counts, traffic counts and visibility, each as a header plus a line chart. onCreateView inflates
 * the layout, binds the views, attaches the picker listeners and creates one IntStats per series.
 * updateCharts then copies each section of an S2cTrendChart reply into those IntStats and redraws
 * the charts, hiding any section the reply lacks. The passenger and traffic charts each draw two
 * series at once. The series not drawn at first stay in fields, and the switch listeners are each
 * handed this fragment.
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
import cn.hx.msky.mob.p1.s2c.data.S2cAirportTempThrend;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivetemp;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivetraffic;
import cn.hx.msky.mob.p1.s2c.data.S2cAirportlivevisi;
import cn.hx.msky.mob.p1.s2c.data.S2cTrendChart;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.IntStats;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.LineChartViewNew;
import com.norsabex.android.msky.view.TrendSwitchButton;

import java.util.List;

public final class AirportTrendFragment extends Fragment
{

    private View rootView;
    /**
     * The temperature and visibility series are null from construction until onCreateView creates
     * them, so updateCharts must not run before the view exists.
     */
    IntStats tempChartData;
    IntStats visiChartData;
    private LineChartViewNew tempChart;
    LineChartViewNew trafficChart;
    LineChartViewNew passengerChart;
    private LineChartViewNew visiChart;
    TextView tempTitle;
    TextView visiTitle;
    TextView tempValue;
    TextView tempUnit;
    TextView trafficTitle;
    TextView trafficValue;
    TextView trafficTotal;
    TrendSwitchButton trafficSwitch;
    TextView passengerTitle;
    TextView passengerValue;
    TextView passengerTotal;
    TrendSwitchButton passengerSwitch;
    /**
     * Four passenger series filled from the reply's long arrays. updateCharts draws only
     * planArrData and actualArrData; the departure pair is filled but not drawn there.
     */
    IntStats planDeptData;
    IntStats planArrData;
    IntStats actualDeptData;
    IntStats actualArrData;
    /**
     * Four traffic series. updateCharts draws ponData against aonData and fills aoffData and
     * poffData without drawing them.
     */
    IntStats aonData;
    IntStats aoffData;
    IntStats ponData;
    IntStats poffData;
    /** Set by the switches: true while the departure / off-block pair is drawn. */
    boolean passengerDeparture;
    boolean trafficOff;

    public AirportTrendFragment()
    {
        tempChartData = null;
        visiChartData = null;
    }

    /**
     * Joins a low and a high value. For example ("3", "9") gives "3-9", ("", "9") gives "9", ("3",
     * null) gives "3", and two empty or null values give "--", since TextUtils.isEmpty treats null
     * as empty.
     */
    private static CharSequence formatRange(String s, String s1)
    {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(s))
        {
            stringBuilder.append(s);
            if (!TextUtils.isEmpty(s1))
                stringBuilder.append("-").append(s1);
        } else
        if (!TextUtils.isEmpty(s1))
            stringBuilder.append(s1);
        if (stringBuilder.length() == 0)
            stringBuilder.append("--");
        return stringBuilder.toString();
    }

    /**
     * Looks up an id under rootView, which is null until onCreateView, so a call before then
     * throws NullPointerException.
     */
    private View findView(int i)
    {
        return rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against viewGroup; the fragment machinery attaches the returned view.
        rootView = layoutInflater.inflate(R.layout.trendofstatistics_layout, null);
        tempTitle = (TextView) findView(R.id.trend_temp_title);
        passengerTitle = (TextView) findView(R.id.trend_passenger_title);
        passengerValue = (TextView) findView(R.id.trend_passenger_value);
        trafficTitle = (TextView) findView(R.id.trend_traffic_title);
        trafficValue = (TextView) findView(R.id.trend_traffic_value);
        visiTitle = (TextView) findView(R.id.trend_visi_title);
        tempValue = (TextView) findView(R.id.trend_temp_value);
        tempUnit = (TextView) findView(R.id.trend_temp_unit);
        trafficTotal = (TextView) findView(R.id.trend_traffic_total);
        passengerTotal = (TextView) findView(R.id.trend_passenger_total);
        tempChart = (LineChartViewNew) findView(R.id.trend_temp_chart);
        trafficChart = (LineChartViewNew) findView(R.id.trend_traffic_chart);
        passengerChart = (LineChartViewNew) findView(R.id.trend_passenger_chart);
        visiChart = (LineChartViewNew) findView(R.id.trend_visi_chart);
        // The passenger and traffic charts draw two lines, setPrimaryData the first and
        // setSecondaryData the second; their counts keep the scale bottom at 0.
        trafficChart.resetLock();
        passengerChart.resetLock();
        // Each chart gets its own listener, and every one is built with this fragment so it can
        // reach the fields above.
        tempChart.setListener(new FirstValuePickerListener(this));
        passengerChart.setListener(new FirstCityPickerListener(this));
        trafficChart.setListener(new SecondCityPickerListener(this));
        visiChart.setListener(new SecondValuePickerListener(this));
        // Recreating the view replaces every series with a new IntStats, and this is the only
        // place the accumulated values are dropped.
        tempChartData = new IntStats(0, 10);
        planDeptData = new IntStats(1000, 3000);
        planArrData = new IntStats(1000, 3000);
        actualDeptData = new IntStats(1000, 3000);
        actualArrData = new IntStats(1000, 3000);
        aonData = new IntStats(5, 20);
        aoffData = new IntStats(5, 20);
        ponData = new IntStats(5, 20);
        poffData = new IntStats(5, 20);
        visiChartData = new IntStats(5, 20);
        return rootView;
    }


    /**
     * Fills every section from one reply. A null section hides its views. Values
     * are appended to the IntStats created in onCreateView, and nothing here clears them.
     */
    public final void updateCharts(S2cTrendChart s2ctrendreturn)
    {
        // This method never makes a hidden section visible again. Once a reply lacks a section, it
        // stays GONE for this view even if later replies carry it.
        S2cAirportlivetemp liveTemp = s2ctrendreturn.getS2cAirportLiveTemp();
        if (liveTemp == null)
        {
            findView(R.id.trend_forecast_layout).setVisibility(View.GONE);
            findView(R.id.trend_temp_header).setVisibility(View.GONE);
            findView(R.id.trend_temp_layout).setVisibility(View.GONE);
        } else
        {
            List<S2cAirportFutureWeather> futureWeathers = liveTemp.getFutureWeathers();
            // Forecast entries fill the slots in order. With 0 entries the whole forecast block is
            // hidden, and with 1 the later block is hidden. With 2, only slot three's icon and
            // text are hidden. With 3 or more, the first three are shown and the rest are ignored.
            if (futureWeathers.size() <= 0)
            {
                findView(R.id.trend_forecast_layout).setVisibility(View.GONE);
            } else
            {
                S2cAirportFutureWeather s2cAirportFutureWeather = futureWeathers.get(0);
                ((ImageView) findView(R.id.trend_forecast_icon1)).setImageResource(StringUtils.getDayWeatherIcon(s2cAirportFutureWeather.getType()));
                ((TextView) findView(R.id.trend_forecast_temp1)).setText(formatRange(s2cAirportFutureWeather.getLowTemp(), s2cAirportFutureWeather.getHighTemp()));
                if (futureWeathers.size() > 1)
                {
                    S2cAirportFutureWeather s2cAirportFutureWeather1 = futureWeathers.get(1);
                    ((ImageView) findView(R.id.trend_forecast_icon2)).setImageResource(StringUtils.getDayWeatherIcon(s2cAirportFutureWeather1.getType()));
                    ((TextView) findView(R.id.trend_forecast_temp2)).setText(formatRange(s2cAirportFutureWeather1.getLowTemp(), s2cAirportFutureWeather1.getHighTemp()));
                } else
                {
                    findView(R.id.trend_forecast_later_layout).setVisibility(View.GONE);
                }
                if (futureWeathers.size() > 2)
                {
                    S2cAirportFutureWeather s2cAirportFutureWeather2 = futureWeathers.get(2);
                    ((ImageView) findView(R.id.trend_forecast_icon3)).setImageResource(StringUtils.getDayWeatherIcon(s2cAirportFutureWeather2.getType()));
                    ((TextView) findView(R.id.trend_forecast_temp3)).setText(formatRange(s2cAirportFutureWeather2.getLowTemp(), s2cAirportFutureWeather2.getHighTemp()));
                } else
                {
                    findView(R.id.trend_forecast_icon3).setVisibility(View.GONE);
                    findView(R.id.trend_forecast_temp3).setVisibility(View.GONE);
                }
            }
            S2cAirportTempThrend tempThrend = liveTemp.getTempThrend();
            // The trend chart needs at least one temperature. A null trend, a null list or an
            // empty list hides only the header and chart, while the forecast above may still show.
            if (tempThrend != null && tempThrend.getTempList() != null && tempThrend.getTempList().size() > 0)
            {
                List<Integer> tempList = tempThrend.getTempList();
                if (tempList != null)
                {
                    for (Integer value : tempList)
                        tempChartData.addValue(value);
                }
                tempChart.setPrimaryData(tempChartData);
                tempChart.updateChart();
            } else
            {
                findView(R.id.trend_temp_header).setVisibility(View.GONE);
                findView(R.id.trend_temp_layout).setVisibility(View.GONE);
            }
        }
        S2cAirportLivePassenger livePassenger = s2ctrendreturn.getS2cAirportLivePassenger();
        if (livePassenger != null)
        {
            // The switch is looked up and given its listener only when passenger data exists, so
            // passengerSwitch stays null while every reply lacks this section.
            passengerSwitch = (TrendSwitchButton) findView(R.id.trend_passenger_switch);
            passengerSwitch.setSwitchListener(new DomesticModeListener(this));
            // The (int) cast keeps the low 32 bits of each long, so a count above
            // Integer.MAX_VALUE would wrap to a different value.
            for (long value : livePassenger.getPlanDeptPassenger())
                planDeptData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getPlanArrPassenger())
                planArrData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getActualDeptPassenger())
                actualDeptData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getActualArrPassenger())
                actualArrData.addValue(Integer.valueOf((int) value));

            // Arrivals are drawn at first: planned arrivals as the primary line and actual
            // arrivals as the secondary one.
            passengerChart.setPrimaryData(planArrData);
            passengerChart.setSecondaryData(actualArrData);
            passengerChart.updateChart();
        } else
        {
            findView(R.id.trend_passenger_header).setVisibility(View.GONE);
            findView(R.id.trend_passenger_layout).setVisibility(View.GONE);
        }
        S2cAirportlivetraffic liveTraffic = s2ctrendreturn.getS2cAirportLiveTraffic();
        if (liveTraffic != null)
        {
            trafficSwitch = (TrendSwitchButton) findView(R.id.trend_traffic_switch);
            // As with passengers, the traffic switch is bound only when this section is present.
            trafficSwitch.setSwitchListener(new InternationalModeListener(this));
            for (int value : liveTraffic.getAonTraffic())
                aonData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getAoffTraffic())
                aoffData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getPonTraffic())
                ponData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getPoffTraffic())
                poffData.addValue(Integer.valueOf(value));

            trafficChart.setPrimaryData(ponData);
            trafficChart.setSecondaryData(aonData);
            trafficChart.updateChart();
        } else
        {
            findView(R.id.trend_traffic_header).setVisibility(View.GONE);
            findView(R.id.trend_traffic_layout).setVisibility(View.GONE);
        }
        S2cAirportlivevisi liveVisi = s2ctrendreturn.getS2cAirportLiveVisi();
        // Visibility is handled last, so returning here skips nothing else.
        if (liveVisi == null)
        {
            findView(R.id.trend_visi_header).setVisibility(View.GONE);
            findView(R.id.trend_visi_layout).setVisibility(View.GONE);
            return;
        }
        List<Integer> visis = liveVisi.getVisis();
        // A present section with a null list still redraws the chart with whatever visiChartData
        // already holds from earlier calls.
        if (visis != null)
        {
            for (Integer value : visis)
                visiChartData.addValue(value);
        }
        visiChart.setPrimaryData(visiChartData);
        visiChart.updateChart();
    }
}
