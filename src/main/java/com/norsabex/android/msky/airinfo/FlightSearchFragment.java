/*
 * Lets the user choose departure and arrival points and a travel date, then sends a flight search
 * request whose reply FlightSearchHandler handles. Points start from stored preferences or fixed
 * defaults, and the date starts as today. Picker activities launched with request codes 1 to 3
 * report back through onActivityResult, which updates the fields and their views. The date is kept
 * as yyyy-MM-dd text, shown split across two views and sent without dashes; date and the two city
 * views are package-visible because the handler reads them.
 */
package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByArea;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.util.SelectCityActivity;
import com.norsabex.android.msky.activity.util.SelectDateActivity;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FlightSearchFragment extends BaseInfoFragment implements View.OnClickListener {

    TextView departCityView;
    TextView arriveCityView;
    private TextView yearMonthView;
    private TextView dayView;

    private MapPoint departCity;// 出发城市
    private MapPoint arriveCity;// 到达城市
    /**
     * Format of date; updateDateViews and the search request both depend on its dash-separated
     * shape.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String date;

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so replies are
     * delivered on that thread.
     */
    private Handler handler = new FlightSearchHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.info_flight_search, null);

        departCityView = (TextView) rootView.findViewById(R.id.info_depart_city_name);
        arriveCityView = (TextView) rootView.findViewById(R.id.info_arrive_city_name);
        yearMonthView = (TextView) rootView.findViewById(R.id.info_date_year_month);
        dayView = (TextView) rootView.findViewById(R.id.info_date_day);

        rootView.findViewById(R.id.info_swich_city).setOnClickListener(this);
        rootView.findViewById(R.id.info_date_panel).setOnClickListener(this);
        rootView.findViewById(R.id.info_search_btn).setOnClickListener(this);
        departCityView.setOnClickListener(this);
        arriveCityView.setOnClickListener(this);

        String current_depart_city_code = PreferenceData.getMQString(getActivity(),
                "SEACHFLIGHTSTATUSCITYCODE", null);
        String current_depart_city_name = PreferenceData.getMQString(getActivity(),
                "SEACHFLIGHTSTATUSCITYNAME", null);
        // Both the code and the name must be non-empty to use the stored point; otherwise the
        // fixed default below is used.
        if (!TextUtils.isEmpty(current_depart_city_code) && !TextUtils.isEmpty(current_depart_city_name)) {
            departCity = new MapPoint(current_depart_city_code, current_depart_city_name, null,true);
        } else {
            departCity = new MapPoint("PEK", "北京首都",null, true);
        }

        String current_arrive_city_code = PreferenceData.getMQString(getActivity(),
                "SEACHFLIGHTSTATUSCITYCODE", null);
        String current_arrive_city_name = PreferenceData.getMQString(getActivity(),
                "SEACHFLIGHTSTATUSCITYNAME", null);
        if (!TextUtils.isEmpty(current_arrive_city_code)
                && !TextUtils.isEmpty(current_arrive_city_name)) {
            arriveCity = new MapPoint(current_depart_city_code, current_depart_city_name,
                    null,true);
        }else{
            arriveCity = new MapPoint("SHA", "上海虹桥",null, true);
        }

        date = dateFormat.format(new Date());

        updateCityViews();
        updateDateViews();
        // The parent's onCreateView runs after rootView is set; its return value is ignored and
        // rootView is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void updateDateViews() {

        // Needs exactly the yyyy-MM-dd shape: "YYYY-MM-DD" splits into three parts, giving
        // "YYYY/MM/" and "DD"; text with fewer than three parts would throw.
        String[] tmp = date.split("-");
        StringBuilder yearMonth = new StringBuilder();
        yearMonth.append(tmp[0]).append("/").append(tmp[1]).append("/");
        yearMonthView.setText(yearMonth.toString());
        dayView.setText(tmp[2]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or missing data leaves the current values unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request codes match onClick: 1 is the date picker, 2 the departure city and 3 the
            // arrival city; the city pickers return the point under "city".
            if (requestCode == 1) {
                date = data.getStringExtra("date");
                updateDateViews();
            } else if (requestCode == 2) {
                departCity = (MapPoint) data.getSerializableExtra("city");
                updateCityViews();
            } else if (requestCode == 3) {
                arriveCity = (MapPoint) data.getSerializableExtra("city");
                updateCityViews();
            }
        }
    }

    private void updateCityViews() {
        departCityView.setText(departCity.city);
        arriveCityView.setText(arriveCity.city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_search_btn:
                // The name field of each point is what is sent as the city code.
                String starCode = departCity.name;
                String endCode = arriveCity.name;
                // Removing the dashes gives the eight-digit yyyyMMdd form the request carries.
                String queryAerodromeDate = date.replace("-", "");

                C2sSearchFlyByArea quay = new C2sSearchFlyByArea();
                quay.setRstartcity(starCode);
                quay.setRendcity(endCode);
                quay.setRdate(queryAerodromeDate);

                
                // The same three values go to the message builder with type 3; an empty result or
                // "ERROR" blocks the request below and shows a toast instead.
                String vericode = StringUtils.buildServiceMessage(3, getActivity(),new String[] {
                        starCode, endCode, queryAerodromeDate 
                });
                
                RequestParams params = new RequestParams("query","300028", quay, vericode);

                // Request id 0 is what FlightSearchHandler matches to open the result list; the
                // reply type is given by its full class name.
                RequestContext context = new RequestContext(0, getString(
                        R.string.msg_str_loading), "cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea", handler);
                if(!TextUtils.isEmpty(vericode)&&!vericode.equals("ERROR"))
                {
                	sendRequest(params, context);
                }else
                {
                	Toast.makeText(getActivity(), "客户端数据错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.info_swich_city:// 交换地址
                // Swaps the two points, not just their labels, so the next search uses the
                // reversed route.
                MapPoint tmp = departCity;
                departCity = arriveCity;
                arriveCity = tmp;
                updateCityViews();
                break;
            case R.id.info_depart_city_name:
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 2);
                break;
            case R.id.info_arrive_city_name:
                startActivityForResult(new Intent(getActivity(), SelectCityActivity.class), 3);
                break;
            case R.id.info_date_panel:
                startActivityForResult(new Intent(getActivity(), SelectDateActivity.class), 1);
                break;
        }
    }
    
}
