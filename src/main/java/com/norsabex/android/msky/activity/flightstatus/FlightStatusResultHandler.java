/*
 * Opens FlightDetailActivity when a flight-status query returns. For what=1 with requestid 0, it
 * takes the serialized S2cFlyStatusOrFlyList from the bundle. It passes that object and the
 * activity's headerOffset as the extras "data" and "layoutheight". Other messages are ignored.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;

/**
 * 消息处理Handler
 */
final class FlightStatusResultHandler extends Handler
{
	final BaseFlightStatusActivity activity;

	FlightStatusResultHandler(BaseFlightStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		int requestId = data.getInt("requestid");
		switch (msg.what)
		{
			case 1 :	// 请求带回数据
				switch (requestId)
				{
					case 0 :	// 查询航班状态
					{
						S2cFlyStatusOrFlyList fi = (S2cFlyStatusOrFlyList)data.getSerializable("data");
						
						// A null data entry throws here, before any intent is built.
						fi.getPflystatus();
						
						Intent intent = new Intent(activity, FlightDetailActivity.class);
						intent.putExtra("data", fi);
						intent.putExtra("layoutheight", activity.headerOffset);
						activity.startActivity(intent);
					}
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
