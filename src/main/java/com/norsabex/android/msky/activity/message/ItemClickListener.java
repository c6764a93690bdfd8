/*
 * Handles taps on the message list. It maps the tapped row to a summary, then branches on the
 * summary's type. Type "0" opens FlightInfoActivity with an S2cTravelSub copied from the summary.
 * Type "1" sends a flight lookup with request id 2, which MessageHandler answers, and first stores
 * the flight fields on the activity for that handler. For either handled type, the trip message is
 * then deleted from MessageStore and all notifications are cancelled; any other type returns
 * without doing anything.
 */
package com.norsabex.android.msky.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.myjourney.FlightInfoActivity;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final MessageListActivity activity;

	ItemClickListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		position--;//因为头部多了一个view所以消息记录对应的position要减一；
		// For example, tapping the first message row gives position 1, which becomes index 0;
		// tapping the header gives -1 and is ignored.
		if (position >= 0 && activity.summaries.size() > position) {//0位置为 自定义的headerview
			S2cMsgSummary ms = activity.summaries.get(position);

			if (ms != null) {
				Intent intent = new Intent();
				// 显示指定航班的当前的动态信息
				if ("0".equals(ms.getType())) {// 机票信息
					intent.setClass(activity,FlightInfoActivity.class);
					Bundle bund = new Bundle();
					S2cTravelSub item = new S2cTravelSub();
					// String concatenation turns the coupon into text; a null coupon becomes
					// "null".
					item.setPcoupon(ms.getCoupon() + "");
					item.setPid(ms.getTid());
					item.setPflydate(ms.getFlightDate());
					item.setPbegaddress(ms.getStartAddr());
					item.setPflytknum(ms.getTicketNo());
					item.setPendaddress(ms.getEndAddr());
					item.setPflynum(ms.getFlightNo());
					bund.putSerializable("data", item);
					intent.putExtras(bund);
					// Passes the title bar's current height in pixels to the next screen.
					intent.putExtra("layoutheight", activity.findViewById(R.id.llt_message_title).getHeight());
					intent.putExtra("fromActivity", "MessageListActivity");
					activity.startActivity(intent);
				} else if ("1".equals(ms.getType())) {

					// Despite its name, this holds the flight date with every dash removed, and it
					// is sent as the request date.
					String flightNo = ms.getFlightDate();
					if (flightNo.contains("-")) {
						flightNo = flightNo.replace("-", "");
					}
					String flightCode = ms.getFlightNo();
					String city1Code = ms.getStartAddr();
					String city2Code = ms.getEndAddr();

					C2sSearchFlyByCode c2sSearchFlyByCode = new C2sSearchFlyByCode();
					c2sSearchFlyByCode.setRstartcity(city1Code);
					c2sSearchFlyByCode.setRendcity(city2Code);
					c2sSearchFlyByCode.setRflycode(flightCode);
					c2sSearchFlyByCode.setRdate(flightNo);

					String strKey = StringUtils.buildServiceMessage(4, activity.getApplicationContext(), new String[] {flightCode, city1Code, city2Code,
							flightNo});
					RequestParams params = new RequestParams(
							"query",
							"300027",
							c2sSearchFlyByCode, strKey);

					// Request id 2 is the value MessageHandler switches on to open the flight
					// detail screen; the class name names the response type to deserialize.
					RequestContext requestContext = new RequestContext(2,
							activity.getString(R.string.msg_checkflyno),
							"cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList",
							activity.handler);
					// On an empty or "ERROR" key, only a toast is shown and no request is sent,
					// but the flight fields below are still stored and the message is still
					// deleted.
					if (TextUtils.isEmpty(strKey) || strKey.equals("ERROR")) {
						Toast.makeText(activity.getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
					} else {
						activity.startRequest(params, requestContext);
					}

					// MessageHandler copies these into the detail intent and then clears them.
					activity.flightDate = ms.getFlightDate();
					activity.flightNo = ms.getFlightNo();
					activity.city1Code = ms.getStartAddr();
					activity.city2Code = ms.getEndAddr();
				} else {
					return;
				}
				// Reached for both handled types right after launching the screen or request, so a
				// tap removes the trip message whether or not the lookup succeeds.
				MessageStore.getInstance(activity.getApplicationContext()).deleteTripMsg(ms.getSummaryId());
				SystemUtils.cancelAllNotifications();
			}
		}
	}
}
