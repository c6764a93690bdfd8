/*
 * Shows punctuality details for one side of a flight: an optional delay chart followed by a
 * numbered list of text rows. setPunctualityData stores the response and a type, and it must run
 * before onCreateView. Type 1 draws the departure values, and any other type draws the arrival
 * values. addRow inflates one row for each non-empty value and appends it, numbering rows in the
 * order they are added.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetPunctualityRate;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.view.LineChartView;

public final class PunctualityFragment extends BaseInfoFragment {
    /**
     * While this is null, the page keeps its layout defaults, with no chart and no rows.
     */
    private S2cGetPunctualityRate punctualityRate;
    private int flightType;
    private LinearLayout rowContainer;
    private int rowCount;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pagerView = inflater.inflate(R.layout.runway_pager_fragment, null);

        rowContainer = (LinearLayout) pagerView.findViewById(R.id.details_list_section);
        // Reset on each view creation so the rows of a rebuilt view are numbered from 1 again.
        rowCount = 0;

        if (punctualityRate != null) {

            if (flightType == 1) {
                // 9527 marks a missing delay value; the chart is shown only if some value is present
                int deptDelayCount = 0;
                for (int i = 0; i < punctualityRate.getDeptDelay().length; i++) {
                    if(punctualityRate.getDeptDelay()[i] == 9527){
                        deptDelayCount++;
                    }
                }

                // An empty array also hides the chart, since 0 markers equals length 0. An array
                // {9527, 12} has 1 marker against length 2, so the chart is shown.
                if(deptDelayCount != punctualityRate.getDeptDelay().length) {
                    pagerView.findViewById(R.id.trend_section).setVisibility(View.VISIBLE);
                    ((TextView) pagerView.findViewById(R.id.label)).setText("起飞时间");
                    LineChartView view = (LineChartView) pagerView.findViewById(R.id.forecast_chart);
                    view.setData(punctualityRate.getDeptDelay(), punctualityRate.getUpdateTime());
                    view.computeLayout();
                }

                // Only the departure side has the queue row. Empty values get no row and the
                // numbers stay consecutive: with an empty weather value, visibility becomes row 4.
                addRow("机场排队情况", punctualityRate.getDeptQueueNumber());
                addRow("出港速度", punctualityRate.getDeptTakeoffSpeed());
                addRow("最后出港", punctualityRate.getDeptLatestOffFlt());
                addRow("天气实况", punctualityRate.getDeptWeather());
                addRow("机场能见度", punctualityRate.getDeptVisibility());
                View trafficView = addRow("机场流量", punctualityRate.getDeptTraffic());
                // trafficView is non-null only when the traffic text is non-empty, so contains
                // always runs on real text. Text with the substring gets the first colour and all
                // other text the second.
                if(trafficView != null){
                    if(punctualityRate.getDeptTraffic().contains("延误")){
                        ((TextView)trafficView.findViewById(R.id.row_text)).setTextColor(0xFFE33838);
                    } else {
                        ((TextView)trafficView.findViewById(R.id.row_text)).setTextColor(0xFF50961E);
                    }
                }

                return pagerView;
            }

            // Reached for every flightType other than 1, including the default 0.
            int arrDelayCount = 0;
            for (int i = 0; i < punctualityRate.getArrDelay().length; i++) {
                if(punctualityRate.getArrDelay()[i] == 9527){
                    arrDelayCount++;
                }
            }

            if(arrDelayCount != punctualityRate.getArrDelay().length) {
                pagerView.findViewById(R.id.trend_section).setVisibility(View.VISIBLE);
                ((TextView) pagerView.findViewById(R.id.label)).setText("降落时间");
                LineChartView view = (LineChartView) pagerView.findViewById(R.id.forecast_chart);
                view.setData(punctualityRate.getArrDelay(), punctualityRate.getUpdateTime());
                view.computeLayout();
            }

            addRow("进港速度", punctualityRate.getDestLandonnSpeed());
            addRow("最后进港", punctualityRate.getDestLatestOnnFlt());
            addRow("天气实况", punctualityRate.getDestWeather());
            addRow("机场能见度", punctualityRate.getDestVisibility());
            View trafficView = addRow("机场流量", punctualityRate.getDestTraffic());
            if(trafficView != null){
                if(punctualityRate.getDestTraffic().contains("延误")){
                    ((TextView)trafficView.findViewById(R.id.row_text)).setTextColor(0xFFE33838);
                } else {
                    ((TextView)trafficView.findViewById(R.id.row_text)).setTextColor(0xFF50961E);
                }
            }
        }
        return pagerView;
    }

    /**
     * Returns null and adds nothing when pt2 is null or empty. Otherwise rowCount is
     * pre-incremented, so the first row added shows 1.
     */
    private View addRow(String pt1, String pt2) {
        View itemView = null;
        if (!TextUtils.isEmpty(pt2)) {
            itemView = View.inflate(getActivity(),
                    R.layout.punctuality_list_item, null);
            ((TextView) itemView.findViewById(R.id.row_number)).setText(String
                    .valueOf(++rowCount));
            ((TextView) itemView.findViewById(R.id.label)).setText(pt1);
            ((TextView) itemView.findViewById(R.id.row_text)).setText(pt2);
            rowContainer.addView(itemView);
        }
        return itemView;
    }

    /**
     * qnameIndex is stored as flightType; only the value 1 selects the departure view.
     */
    public final void setPunctualityData(S2cGetPunctualityRate rate, int qnameIndex) {
        punctualityRate = rate;
        flightType = qnameIndex;
    }
}
