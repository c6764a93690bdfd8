/*
 * Handles a tap on a subscribed-flight row. It reads the tapped C2sAddAttention from
 * activity.mAttentions and stores the index, flight number and dash-free date on the activity. It
 * then builds a search-by-code request whose reply returns through activity.mHandler with request
 * id 27. A service message built from the same fields is checked first: if it is empty or "ERROR",
 * a toast is shown and nothing is sent.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 已订阅航班列表的单击事件监听
 */
final class AttentionItemClickListener implements AdapterView.OnItemClickListener
{
	final FlightAttentionListActivity activity;

	AttentionItemClickListener(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The position indexes activity.mAttentions directly, so the list must match what the
		// adapter shows.
		C2sAddAttention fs = activity.mAttentions.get(position);
		// select is set before the check below, so it changes even when no request is sent.
		activity.select = position;
		
		C2sSearchFlyByCode sfbc = new C2sSearchFlyByCode();
		sfbc.setRstartcity(fs.getRfromcity());
		sfbc.setRendcity(fs.getRtocity());
		sfbc.setRflycode(fs.getRflightno());
		// Dashes are removed so the date is digits only, the same form stored in flightDate and
		// used in the check message.
		sfbc.setRdate(fs.getRflightdate().replace("-", ""));

		// 记录航班编号和航班日期
		activity.flightCode = fs.getRflightno();
		activity.flightDate = fs.getRflightdate().replace("-","");

		RequestParams rp = new RequestParams("searchflybycode", "300027", sfbc, 3);
		// Id 27 is the one AttentionMessageHandler routes to dealWithCodeSuccess, and the string
		// names the expected response class.
		RequestContext hc = new RequestContext(27, activity.getString(R.string.loadingSearch), "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", activity.mHandler);
		
		// This message is only validated here and is not passed to startRequest.
		String checkmsg = StringUtils.buildServiceMessage(4, activity.getApplicationContext(), new String[]{fs.getRflightno(), fs.getRfromcity(), fs.getRtocity(), fs.getRflightdate().replace("-", "")});
		if (TextUtils.isEmpty(checkmsg) || checkmsg.equals("ERROR"))
		{
			Toast.makeText(activity.getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
			return;
		}

		activity.startRequest(rp, hc);
	}
}
