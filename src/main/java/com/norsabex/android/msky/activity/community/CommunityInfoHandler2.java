/*
 * Runs network replies for CommunityInfoActivity on the UI thread. Only a message with what 1 and
 * a bundle request id of 0 has an effect: its serialized S2cUpdateUserInfoItem is passed to
 * onUpdateNicknameResult, and every other combination returns at once.
 */
package com.norsabex.android.msky.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

final class CommunityInfoHandler2 extends Handler {
	final CommunityInfoActivity activity;

	CommunityInfoHandler2(CommunityInfoActivity communityInfoActivity) {
		activity = communityInfoActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		int i = bundle.getInt("requestid");
		switch (message.what) {
		default:
			return;
		case 1:
			switch (i) {
			default:
				return;
			case 0:
				S2cUpdateUserInfoItem s2cUpdateUserInfoItem = (S2cUpdateUserInfoItem) bundle
						.getSerializable("data");
				activity.onUpdateNicknameResult(
						s2cUpdateUserInfoItem);
			}
		}
	}
}
