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

import com.norsabex.android.msky.util.IntStats;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.LineChartViewNew;
import com.norsabex.android.msky.view.TrendSwitchButton;

import java.util.List;

/**
 * Shows an airport's forecast and four trend charts: temperature, passengers, traffic and
 * visibility. Any section missing from the reply has its views hidden.
 */
public final class AirportTrendFragment extends Fragment
{

    private View rootView;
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
    IntStats planDeptData;
    IntStats planArrData;
    IntStats actualDeptData;
    IntStats actualArrData;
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
     * Joins low and high values. ("3","9") gives "3-9", ("","9") gives "9", ("3",null) gives "3",
     * and two empty values give "--".
     */
    private static CharSequence formatRange(String s, String s1)
    {
        StringBuilder stringbuilder = new StringBuilder();
        if (!TextUtils.isEmpty(s))
        {
            stringbuilder.append(s);
            if (!TextUtils.isEmpty(s1))
                stringbuilder.append("-").append(s1);
        } else
        if (!TextUtils.isEmpty(s1))
            stringbuilder.append(s1);
        if (stringbuilder.length() == 0)
            stringbuilder.append("--");
        return stringbuilder.toString();
    }

    private View findView(int i)
    {
        return rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(2130903330, null);
        tempTitle = (TextView) findView(2131166573);
        passengerTitle = (TextView) findView(2131166579);
        passengerValue = (TextView) findView(2131166581);
        trafficTitle = (TextView) findView(2131166587);
        trafficValue = (TextView) findView(2131166589);
        visiTitle = (TextView) findView(2131166593);
        tempValue = (TextView) findView(2131166578);
        tempUnit = (TextView) findView(2131166580);
        trafficTotal = (TextView) findView(2131166586);
        passengerTotal = (TextView) findView(2131166588);
        tempChart = (LineChartViewNew) findView(2131166572);
        trafficChart = (LineChartViewNew) findView(2131166585);
        passengerChart = (LineChartViewNew) findView(2131166577);
        visiChart = (LineChartViewNew) findView(2131166592);
        // The passenger and traffic charts draw two lines, setPrimaryData the first and
        // setSecondaryData the second; their counts keep the scale bottom at 0.
        trafficChart.resetLock();
        passengerChart.resetLock();
        tempChart.setListener(new FirstValuePickerListener(this));
        passengerChart.setListener(new FirstCityPickerListener(this));
        trafficChart.setListener(new SecondCityPickerListener(this));
        visiChart.setListener(new SecondValuePickerListener(this));
        // updateCharts adds to these objects, so it must not run before onCreateView creates them.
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
        S2cAirportlivetemp liveTemp = s2ctrendreturn.getS2cAirportLiveTemp();
        if (liveTemp == null)
        {
            findView(2131166559).setVisibility(View.GONE);
            findView(2131166569).setVisibility(View.GONE);
            findView(2131166570).setVisibility(View.GONE);
        } else
        {
            List<S2cAirportFutureWeather> futureWeathers = liveTemp.getFutureWeathers();
            // getFutureWeathers must not return null, or size() throws. At most three days are
            // shown, from indexes 0, 1 and 2.
            if (futureWeathers.size() <= 0)
            {
                findView(2131166559).setVisibility(View.GONE);
            } else
            {
                S2cAirportFutureWeather s2cairportfutureweather = futureWeathers.get(0);
                ((ImageView) findView(2131166561)).setImageResource(StringUtils.getDayWeatherIcon(s2cairportfutureweather.getType()));
                ((TextView) findView(2131166562)).setText(formatRange(s2cairportfutureweather.getLowTemp(), s2cairportfutureweather.getHighTemp()));
                if (futureWeathers.size() > 1)
                {
                    S2cAirportFutureWeather s2cairportfutureweather1 = futureWeathers.get(1);
                    ((ImageView) findView(2131166564)).setImageResource(StringUtils.getDayWeatherIcon(s2cairportfutureweather1.getType()));
                    ((TextView) findView(2131166565)).setText(formatRange(s2cairportfutureweather1.getLowTemp(), s2cairportfutureweather1.getHighTemp()));
                } else
                {
                    findView(2131166560).setVisibility(View.GONE);
                }
                if (futureWeathers.size() > 2)
                {
                    S2cAirportFutureWeather s2cairportfutureweather2 = futureWeathers.get(2);
                    ((ImageView) findView(2131166567)).setImageResource(StringUtils.getDayWeatherIcon(s2cairportfutureweather2.getType()));
                    ((TextView) findView(2131166568)).setText(formatRange(s2cairportfutureweather2.getLowTemp(), s2cairportfutureweather2.getHighTemp()));
                } else
                {
                    findView(2131166567).setVisibility(View.GONE);
                    findView(2131166568).setVisibility(View.GONE);
                }
            }
            S2cAirportTempThrend tempThrend = liveTemp.getTempThrend();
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
                findView(2131166569).setVisibility(View.GONE);
                findView(2131166570).setVisibility(View.GONE);
            }
        }
        S2cAirportLivePassenger livePassenger = s2ctrendreturn.getS2cAirportLivePassenger();
        if (livePassenger != null)
        {
            passengerSwitch = (TrendSwitchButton) findView(2131166575);
            passengerSwitch.setSwitchListener(new DomesticModeListener(this));
            // Counts arrive as longs and are narrowed with an int cast. A count above
            // Integer.MAX_VALUE wraps; for example, 2147483648 becomes -2147483648.
            for (long value : livePassenger.getPlanDeptPassenger())
                planDeptData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getPlanArrPassenger())
                planArrData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getActualDeptPassenger())
                actualDeptData.addValue(Integer.valueOf((int) value));

            for (long value : livePassenger.getActualArrPassenger())
                actualArrData.addValue(Integer.valueOf((int) value));

            // Starts with the arrival pair: planned as the first line and actual as the second.
            // The departure series are filled but not drawn in this method.
            passengerChart.setPrimaryData(planArrData);
            passengerChart.setSecondaryData(actualArrData);
            passengerChart.updateChart();
        } else
        {
            findView(2131166574).setVisibility(View.GONE);
            findView(2131166576).setVisibility(View.GONE);
        }
        S2cAirportlivetraffic liveTraffic = s2ctrendreturn.getS2cAirportLiveTraffic();
        if (liveTraffic != null)
        {
            trafficSwitch = (TrendSwitchButton) findView(2131166583);
            trafficSwitch.setSwitchListener(new InternationalModeListener(this));
            for (int value : liveTraffic.getAonTraffic())
                aonData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getAoffTraffic())
                aoffData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getPonTraffic())
                ponData.addValue(Integer.valueOf(value));

            for (int value : liveTraffic.getPoffTraffic())
                poffData.addValue(Integer.valueOf(value));

            // Starts with pon as the first line and aon as the second. aoff and poff are filled
            // but not drawn in this method.
            trafficChart.setPrimaryData(ponData);
            trafficChart.setSecondaryData(aonData);
            trafficChart.updateChart();
        } else
        {
            findView(2131166582).setVisibility(View.GONE);
            findView(2131166584).setVisibility(View.GONE);
        }
        S2cAirportlivevisi liveVisi = s2ctrendreturn.getS2cAirportLiveVisi();
        // Visibility is the last section, so returning here skips nothing else.
        if (liveVisi == null)
        {
            findView(2131166590).setVisibility(View.GONE);
            findView(2131166591).setVisibility(View.GONE);
            return;
        }
        List<Integer> visis = liveVisi.getVisis();
        // A null list still reaches setData, with whatever visiChartData already holds.
        if (visis != null)
        {
            for (Integer value : visis)
                visiChartData.addValue(value);
        }
        visiChart.setPrimaryData(visiChartData);
        visiChart.updateChart();
    }
}
