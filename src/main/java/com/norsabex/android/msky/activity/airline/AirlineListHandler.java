package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 航空公司列表的后台响应
 *
 */
final class AirlineListHandler extends Handler
{
	final AirlineListActivity activity;
	
	
	AirlineListHandler(AirlineListActivity activity)
	{
		this.activity=activity;
	}


	/**
	 * Only what 1 with requestid 0 is handled, by passing the response bundle to refreshCorpListView.
	 * Every other message is dropped.
	 */
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle bn = msg.getData();
		int requestid = bn.getInt("requestid");
		switch (msg.what)
		{
			case 1 :
				switch (requestid)
				{
				//获取航空公司列表
					case 0 :
						activity.refreshCorpListView(bn);
						break;
	
					default :
						break;
				}
				break;
	
	
			default :
				break;
		}
	}

}
