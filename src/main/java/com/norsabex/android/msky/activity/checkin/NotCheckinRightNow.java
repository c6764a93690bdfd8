/*
 * Explains why mobile check-in is not open for a flight, choosing a notice from the launching
 * intent's extras. It also fetches check-in reminder text for the airline and airport passed
 * there. The reply goes to remindHandler, a field set when the activity is constructed, so it is
 * ready before onCreate sends the request. highlightBrackets turns bracketed text into highlighted
 * HTML.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sGetCheckinRemind;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**值机说明*/
public class NotCheckinRightNow extends AbstractActivity {
	TextView airlineView;
	TextView airportView;
	TextView timeView;
	TextView statusView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkin_not_right_now);
		setSubtitle("值机说明");
 		airlineView = (TextView) findViewById(R.id.tv_flightNo);
		airportView=(TextView)findViewById(R.id.tv_airport);
 		timeView = (TextView) findViewById(R.id.tv_date);

		statusView = (TextView) findViewById(R.id.tv_status);
 		// The iscancel extra must be present, since equals is called on it. A value of 1 picks the
 		// cancel-deadline notice; anything else picks the not-yet-open notice.
 		if (this.getIntent().getStringExtra("iscancel").equals("1")) {
 			TextView textView=(TextView)findViewById(R.id.tv_notice);
 			textView.setText("目前已超过办理该航班取消值机的时间");
		}else{
			TextView textView=(TextView)findViewById(R.id.tv_notice);
 			textView.setText("目前还没到该航班办理手机值机时间");
		}
		
		//超出值机时间
		if(this.getIntent().getIntExtra("isTimeout", 0)==-1){
			// This check runs after the choice above, so an isTimeout of -1 replaces either
			// notice; a missing extra reads as 0 and leaves the notice as it is.
			TextView textView=(TextView)findViewById(R.id.tv_notice);
 			textView.setText("目前已过值机时间");
		}

 		String airline = getIntent().getStringExtra("airline");
		String airport = getIntent().getStringExtra("airport");

		cn.hx.msky.mob.p1.c2s.param.C2sGetCheckinRemind param = new C2sGetCheckinRemind();
		param.setAirline(airline);
		param.setAirport(airport);

 		RequestParams params = new RequestParams(
				"query", "200152", param,
				2);

		RequestContext context = new RequestContext(1, "获取值机说明失败",
				"cn.hx.msky.mob.p1.s2c.data.S2cGetCheckinRemind",
				remindHandler);
		startRequest(params, context);
	}
	
	
	private Handler remindHandler = new NotCheckinRightNowHandler(
			NotCheckinRightNow.this);

	/** Marks text between [ and ] as bold orange HTML. */
	static String highlightBrackets(String s) {
		// Each [ and ] is replaced on its own, so [8:00] becomes the bold orange font tag around
		// 8:00, and an unmatched bracket leaves an unmatched tag.
		return StringUtils.isEmptyString(s) ? ""
				: s.replace("[", "<font color=\"#ff6106\"><b>").replace("]", "</b></font>");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		return true;
	}
}
