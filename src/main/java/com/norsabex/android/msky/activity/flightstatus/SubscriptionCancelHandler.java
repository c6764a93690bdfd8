package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs;

import com.norsabex.android.msky.database.SubscribeDao;

/**
 * Reply to cancelling one friend subscription (200305): on result 0 the subscription is deleted
 * from the local store and removed from the list; otherwise a failure toast is shown.
 */
final class SubscriptionCancelHandler extends Handler {
	final SubscribeActivity activity;
	private final C2sAddAttention attention;

	SubscriptionCancelHandler(SubscribeActivity activity, C2sAddAttention attention) {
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
			SubscribeDao.getInstance(activity.getApplicationContext()).deleteSubtype0(attention);
			activity.attentionList.remove(attention);
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, "对不起，取消关注失败", Toast.LENGTH_SHORT).show();
		}
	}
}
