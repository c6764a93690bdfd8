/*
 * Starts a flight status query from the domestic ticket detail screen. The tapped view's tag
 * carries the flight code, date and two city codes joined by '|'. These are copied into the
 * activity's fields and the date loses its Chinese year, month and day marks. A request with code
 * 300027 then goes through the activity's startRequest, and its reply goes to stopHandler.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**航班动态查询*/
final class FlightStatusSearchListener implements View.OnClickListener {
    final TicketInfoAcitivyCivil activity;

    FlightStatusSearchListener(TicketInfoAcitivyCivil ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        String corpCode = (String) v.getTag();
        // split takes a regex, so the pipe is escaped; a tag such as code|date|dep|arr gives four
        // parts, and with fewer nothing is done.
        String[] params = corpCode.split("\\|");
        if ((params == null) || (params.length < 4)) {
            return;
        }
        activity.flightCode = params[0];
        activity.flightDate2 = params[1];
        activity.departureCityCode = params[2];
        activity.arrivalCityCode = params[3];// 航班动态查询
        // Removing the year, month and day marks leaves only the digit runs of the date.
        activity.flightDate2 = activity.flightDate2.replace("年", "");
        activity.flightDate2 = activity.flightDate2.replace("月", "");
        activity.flightDate2 = activity.flightDate2.replace("日", "");
        C2sSearchFlyByCode c2sSearchFlyByCode;
        C2sSearchFlyByCode flyByCode = new C2sSearchFlyByCode();
        flyByCode.setRflycode(activity.flightCode);
        flyByCode.setRdate(activity.flightDate2);
        // The city fields are sent empty, so the query goes by flight code and date only.
        flyByCode.setRendcity("");
        flyByCode.setRstartcity("");
        c2sSearchFlyByCode = flyByCode;
        RequestContext requestContext = new RequestContext(0, activity
                .getString(R.string.query_flight_news_fail),
                "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", activity.stopHandler);
        // The session value is built from the flight code, two empty strings and the cleaned date,
        // in that order.
        String sessionkey = StringUtils.buildServiceMessage(4, activity.getApplicationContext(),
                new String[] { activity.flightCode, "", "", activity.flightDate2 });
        // Sent with the signature, as the other 300027 callers do.
        RequestParams reqParams = new RequestParams("query", "300027", c2sSearchFlyByCode, sessionkey);

        if (TextUtils.isEmpty(sessionkey) || sessionkey.equals("ERROR")) {
            Toast.makeText(activity.getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startRequest(reqParams, requestContext);
    }
}
