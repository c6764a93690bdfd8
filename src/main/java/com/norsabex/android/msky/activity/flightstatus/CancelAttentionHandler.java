package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs;

import com.norsabex.android.msky.database.SubscribeDao;

/**
 * Reply to the unfollow request (200305) of one followed flight: on result 0 the flight's rows are
 * deleted from the local store and the list is reloaded; otherwise a failure toast is shown.
 */
final class CancelAttentionHandler extends Handler {
	final AttentionActivity activity;
	private final C2sAddAttention attention;

	CancelAttentionHandler(AttentionActivity activity, C2sAddAttention attention) {
		this.activity = activity;
		this.attention = attention;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (msg.what != 1 || data.getInt("requestid") != 1) {
			return;
		}
		S2cCancelSubFs result = (S2cCancelSubFs) data.getSerializable("data");
		if (result != null && result.getResult() == 0) {
			SubscribeDao dao = SubscribeDao.getInstance(activity.getApplicationContext());
			dao.deleteByFlight(attention.getRflightno(), attention.getRflightdate(),
					attention.getRfromcity(), attention.getRtocity());
			// Same order as onResume: by city, then by flight number.
			activity.attentions = dao.getAll();
			AttentionActivity.sort(activity.attentions, activity.cityComparator);
			AttentionActivity.sort(activity.attentions, activity.flightNoComparator);
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
		}
	}
}
