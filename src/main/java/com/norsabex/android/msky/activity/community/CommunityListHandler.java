/*
 * Runs CommunityListActivity's message codes on the UI thread. 9529 shows a network-failure toast
 * and ends the refresh animation. 1 with request id 0 hands the S2cGetTopPicList to
 * onTopPicsLoaded. 2 with request id 0 only ends the refresh. 95285 calls loadTopicList(true).
 * Other codes are ignored.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetTopPicList;

final class CommunityListHandler extends Handler {
	final CommunityListActivity activity;

	CommunityListHandler(CommunityListActivity communityListActivity) {
		activity = communityListActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		int i = bundle.getInt("requestid");
		switch (message.what) {
		case 9529:
			Toast.makeText(activity.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
			activity.listView.onRefreshComplete();
			break;
		case 1:
			if (i == 0) {
				S2cGetTopPicList s2cGetTopPicList = (S2cGetTopPicList) bundle
						.getSerializable("data");
				activity.onTopPicsLoaded(
						s2cGetTopPicList, false);
			}
			break;
		case 2:
			if (i == 0)
				activity.listView.onRefreshComplete();
			break;
		case 95285:
			activity.loadTopicList(true);
			break;
		}
	}
}
