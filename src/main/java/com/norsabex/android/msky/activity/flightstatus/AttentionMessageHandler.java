/*
 * Routes request results back to FlightAttentionListActivity on the handler's thread. For what=1,
 * the bundle's requestid picks the static handler: 27 dealWithCodeSuccess, 28 dealWithAreaSuccess,
 * 77 dealWithCancelSuccess and 304 dealWithStatusSuccess. Unknown ids are dropped, what=3 calls
 * onReady, and every other what is ignored.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 消息处理Handler
 */
final class AttentionMessageHandler extends Handler
{
	final FlightAttentionListActivity activity;

	AttentionMessageHandler(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		// Bundle.getInt returns 0 when requestid is absent, and no case below matches 0.
		int requestId = data.getInt("requestid");
		switch (msg.what)
		{
			case 1 :	// 请求带回数据
				switch (requestId)
				{
					case 27 :
						FlightAttentionListActivity.dealWithCodeSuccess(activity, data);
						break;
						
					case 28 :
						FlightAttentionListActivity.dealWithAreaSuccess(activity, data);
						break;
						
					case 77 :
						FlightAttentionListActivity.dealWithCancelSuccess(activity, data);
						break;
						
					case 304 :
						FlightAttentionListActivity.dealWithStatusSuccess(activity, data);
						break;
					
					default : 
						break;
				}
				break;
				
			case 3 :
				activity.onReady();
				break;

			default :
				break;
		}
	}
}
