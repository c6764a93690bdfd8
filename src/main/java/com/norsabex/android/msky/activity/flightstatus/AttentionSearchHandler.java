/*
 * Applies a flight-status reply to a FlightAttentionActivity's subscriptions. For what=1 with
 * requestid 0, each returned flight's status is written to SubscribeDao, keyed by flight code,
 * date and both airports. The whole list is then reloaded from the DAO and the pager adapter is
 * refreshed. A null payload skips everything, while an empty or null flight array still triggers
 * the reload.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatus;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyStatusSub2;

import com.norsabex.android.msky.database.SubscribeDao;

final class AttentionSearchHandler extends Handler
{
	final FlightAttentionActivity activity;

	AttentionSearchHandler(FlightAttentionActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		int requestId = data.getInt("requestid");

		switch (msg.what)
		{
			case 1 :
				switch (requestId)
				{
					case 0 :	// 检查航班状态
					{
						S2cSearchFlyStatus sfs = (S2cSearchFlyStatus)data.getSerializable("data");
						if (sfs != null)
						{
							S2cSearchFlyStatusSub2[] flights = sfs.getPcont();
							if (flights != null && flights.length > 0)
							{
								for (S2cSearchFlyStatusSub2 flight : flights)
								{
									SubscribeDao.getInstance(activity.getApplicationContext()).updateStatus
										(flight.getPflycode(), flight.getPdate1(), flight.getPairport1(),
											flight.getPairport2(), flight.getPstatus());
								}
							}
							// The list is replaced with the DAO's rows rather than patched in
							// place, so the screen shows exactly what updateStatus stored.
							activity.attentions = SubscribeDao.getInstance(activity.getApplicationContext()).getAll();
							activity.pagerAdapter.notifyDataSetChanged();
						}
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
