package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;
import cn.hx.msky.mob.p1.s2c.data.S2cSubFlightstatus;

import com.norsabex.android.msky.database.SubscribeDao;

/**
 * Reply to the friend subscription request (100074): results 0 and -2 count as subscribed, so the
 * pending subscription is stored with its server id and the list is reloaded.
 */
final class SubscriptionResultHandler extends Handler {
	final SubscribeActivity activity;

	SubscriptionResultHandler(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (msg.what != 1 || data.getInt("requestid") != 0) {
			return;
		}
		S2cSubFlightstatus result = (S2cSubFlightstatus) data.getSerializable("data");
		if (result != null && (result.getResult() == 0 || result.getResult() == -2)) {
			C2sAddAttention attention = activity.pendingAttention;
			attention.setSubid(result.getPsubid());
			SubscribeDao dao = SubscribeDao.getInstance(activity.getApplicationContext());
			dao.add(attention);
			activity.attentionList.clear();
			activity.attentionList.addAll(dao.queryType0(attention.getRflightno(),
					attention.getRflightdate(), attention.getRfromcity(), attention.getRtocity()));
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, "订阅成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "订阅失败", Toast.LENGTH_SHORT).show();
		}
	}
}
