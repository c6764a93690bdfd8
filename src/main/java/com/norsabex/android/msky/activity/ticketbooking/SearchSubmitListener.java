/*
 * Validates the one-way search form and sends one of two queries. Both request fields on the
 * activity are cleared first. The cities and the travel date are then checked in order, and the
 * first failure shows a toast and stops. If both cities were chosen from the domestic list, a
 * C2sSearchTk is sent with code 300053; otherwise a C2sInternationalSchedule is sent with code
 * 300199. Replies on both paths go to the activity's handler, which opens the result screen.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sInternationalSchedule;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchTk;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.util.Vector;

/**国内查询提交*/
final class SearchSubmitListener implements View.OnClickListener {
    final TicketSearchOneWayActivity activity;

    SearchSubmitListener(TicketSearchOneWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing both first leaves at most one of them non-null after this call, and both stay
        // null when a check fails.
        activity.ticketSearch = null;
        activity.internationalSchedule = null;
        // 判断出发地，如果没有选择出发地，则给出提示；
        if (activity.departCity == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.error_depart_city_dep,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // 判断目的地，如果没有选择目的地，则给出提示；
        if (activity.arriveCity == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.error_arrive_city_dep,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // 判断出发地和目的地是否一样，如果一样，则给出提示；如果不一样，则继续下面的判断程序
        if (activity.departCity.name.equals(activity.arriveCity.name)) {
            Toast.makeText(activity.getApplicationContext(), R.string.error_city_dep,
                    Toast.LENGTH_LONG).show();
            return;
        }
        // 判断时间，出发日期早于当前日期则给出提示
        if (StringUtils.getCurrentDate().compareTo(
                activity.travelDate) > 0) {
            Toast.makeText(activity.getApplicationContext(), R.string.error_depart_date_dep,
                    Toast.LENGTH_LONG).show();
            return;
        }
        String fromCode = activity.departCity.name;
        String toCode = activity.arriveCity.name;
        // 如果在国内城市下拉选择框中选择了就进入
        if(activity.departCity.selected && activity.arriveCity.selected) {
            activity.ticketSearch = new C2sSearchTk();

            // Hours are padded to two digits and given 00 minutes, so hour 8 becomes 0800 and hour
            // 20 becomes 2000; minHour and maxHour come from the time range bar in steps of 4.
            String minHour = activity.minHour > 9 ? activity.minHour + ""
                    : ("0" + activity.minHour);
            String maxHour = activity.maxHour > 9 ? activity.maxHour + ""
                    : ("0" + activity.maxHour);
            minHour += "00";
            maxHour += "00";
            String da = activity.travelDate.replace("-", "");
            activity.ticketSearch.setRbeg3code(fromCode);
            activity.ticketSearch.setRend3code(toCode);
            activity.ticketSearch.setRisreturn(0);
            activity.ticketSearch.setRbegtime(minHour);
            activity.ticketSearch.setRendtime(maxHour);
            activity.ticketSearch.setRbegdate(da);

            // An airline filter is sent only when an airline with a non-empty code is chosen;
            // otherwise the filter field is left unset.
            if(activity.aircorp != null && StringUtils.isEmptyString(activity.aircorp.getAircorpCode()) == false) {
                activity.ticketSearch.setRaircorparray(new String[] {
                        activity.aircorp.getAircorpCode()
                });
            }
            activity.ticketSearch.setPage(1);
            activity.ticketSearch.setOrder(TicketSearchOneWayActivity.getSortOrder(activity));
            // The session value is built from the same fields as the request, in this order, with
            // page 1 last. The request is built before the check below but is sent only when that
            // value is neither empty nor ERROR.
            String pubisessionid2 = StringUtils.buildServiceMessage(6, activity.getApplicationContext(),
                    new String[] { fromCode, toCode, minHour, maxHour, da, 1 + "" });
            RequestParams params = new RequestParams("query", "300053", activity.ticketSearch,
                    pubisessionid2);
            RequestContext context = new RequestContext(1, activity
                    .getString(R.string.ticket_submit_check),
                    "cn.hx.msky.mob.p1.s2c.data.S2cSearchTKFly", activity.handler);

            if (TextUtils.isEmpty(pubisessionid2) || pubisessionid2.equals("ERROR")) {
                Toast.makeText(activity.getApplicationContext(),
                        "客户端数据错误", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startRequest(params, context);
        } else{
            // Any city pair not both marked selected goes this way, including a pair where only
            // one city is marked selected.
            activity.internationalSchedule = new C2sInternationalSchedule();
            activity.internationalSchedule.setDepartureDate(activity.travelDate.replace("-", ""));
            String minHour = activity.minHour > 9 ? activity.minHour + ""
                    : ("0" + activity.minHour);
            String maxHour = activity.maxHour > 9 ? activity.maxHour + ""
                    : ("0" + activity.maxHour);
            minHour += "00";
            maxHour += "00";
            activity.internationalSchedule.setStartTime(minHour);
            activity.internationalSchedule.setEndTime(maxHour);
            activity.internationalSchedule.setDepartureCity(activity.departCity.name);
            activity.internationalSchedule.setArrivalCity(activity.arriveCity.name);
            activity.internationalSchedule.setDirectFlightOnly(false);
            // The airline code is added as a one-element Vector, and only when it is not empty.
            String corp = activity.aircorp != null ? activity.aircorp.getAircorpCode() : null;

            if(!StringUtils.isEmptyString(corp)) {
                Vector<String> codeList = new Vector<String>();
                codeList.add(corp);
                activity.internationalSchedule.setAirlines(codeList);
            }
            // This session value lists the arrival city first, then departure city, date, end time
            // and start time, an order unlike the domestic one.
            String pubisessionid = StringUtils.buildServiceMessage(7, activity.getApplicationContext(),
                    new String[] { activity.internationalSchedule.getArrivalCity(),
                                    activity.internationalSchedule.getDepartureCity(), activity.internationalSchedule.getDepartureDate(),
                                    activity.internationalSchedule.getEndTime(),
                                    activity.internationalSchedule.getStartTime() });
            RequestParams params = new RequestParams("query", "300199",
                    activity.internationalSchedule, pubisessionid);
            RequestContext context = new RequestContext(0, activity
                    .getString(R.string.ticket_submit_check),
                    "cn.hx.msky.mob.p1.s2c.data.S2cInterScheduleInfo", activity.handler);

            if (TextUtils.isEmpty(pubisessionid) || pubisessionid.equals("ERROR")) {
                Toast.makeText(activity.getApplicationContext(), "客户端数据错误",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startRequest(params, context);
        }
    }
}
