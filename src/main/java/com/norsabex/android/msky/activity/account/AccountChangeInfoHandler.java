package com.norsabex.android.msky.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem;

final class AccountChangeInfoHandler extends Handler {
	final AccountChangeInfoActivity activity;

	AccountChangeInfoHandler(AccountChangeInfoActivity accountChangeInfoActivity) {
	    activity = accountChangeInfoActivity;
	}

	/**
	 * Only what 1 with requestid 0 is handled. The update item is read with getSerializable and
	 * passed to handleUpdateResult; any other message is ignored.
	 */
	public final void handleMessage( Message message)
	{
	    Bundle bundle = message.getData();
	    int reqId = bundle.getInt("requestid");
	    switch(message.what)
	    {
	    case 1:
	        switch(reqId)
	        {
	        case 0:
	            S2cUpdateUserInfoItem s2cUpdateUserInfoItem = (S2cUpdateUserInfoItem)bundle.getSerializable("data");
	            AccountChangeInfoActivity.handleUpdateResult(activity, s2cUpdateUserInfoItem);
	            break;
	        }
	        break;
	    }
	}
}
