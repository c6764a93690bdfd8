package com.norsabex.android.msky.activity.myjourney;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cTripStatP3;

/**
 * Handles the trip statistics response
 * 
 */
final class StatisticsResponseHandler extends Handler {
	final ScheduleStatisticsActivity activity;
	StatisticsResponseHandler(ScheduleStatisticsActivity t){
		this.activity = t;
	}
	
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int reqId = bundle.getInt("requestid");
		
		switch (msg.what) {
		case 1:
			// Only request 0 updates tripStat; a null payload still overwrites tripStat but skips
			// showStatistics.
			if(reqId == 0 && bundle != null)
			{
				activity.tripStat = (S2cTripStatP3)bundle.getSerializable("data");
				if(activity.tripStat != null)
				{
					activity.showStatistics(activity.tripStat);
				}
			}
			break;
		}
	}
}
