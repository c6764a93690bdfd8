/*
 * Shared base for flight-status screens. queryFlightStatus builds request 300027 for one flight,
 * signs it, and sends it with results going to FlightStatusResultHandler. headerOffset is left for
 * subclasses to set before they query.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

public class BaseFlightStatusActivity extends AbstractActivity
{
	protected int headerOffset;
	private Handler handler = new FlightStatusResultHandler(this);

	protected final void queryFlightStatus(String flightno, String date, String fromcity, String tocity)
	{
		// Hyphens are stripped, so a dashed year-month-day date becomes plain digits, and that
		// form goes into both the request and the signature.
		date = date.replace("-", "");
		C2sSearchFlyByCode code = new C2sSearchFlyByCode();
		code.setRstartcity(fromcity);
		code.setRendcity(tocity);
		code.setRflycode(flightno);

		code.setRdate(date);

		String sign = StringUtils.buildServiceMessage(4, getApplicationContext(), new String[] {flightno, fromcity, tocity, date });

		RequestParams params = new RequestParams("query", "300027", code, sign);
		RequestContext context = new RequestContext(0, getString(R.string.flightstatus_fetching), "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", this.handler);
		// An empty signature or the literal "ERROR" from buildServiceMessage stops the request and
		// shows a client-data error toast instead.
		if ((TextUtils.isEmpty(sign)) || (sign.equals("ERROR")))
		{
			Toast.makeText(getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
		}
		else
		{
			startRequest(params, context);
		}
	}
}
