/*
 * Handles taps in the year-filter popup, using each button's tag as its position. Tag 1 clears the
 * filter and posts a reload message. Tags from 2 up to buttonCount post message 0 carrying the
 * tag. These are the codes TravelFlightsHandler acts on.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.view.View;

/**
 * 当打开行程筛选时，如选择一个年份，则更新行程单 
 */
final class TabClickListener implements View.OnClickListener {
	final MyTravelFlightsActivity activity;
	TabClickListener(MyTravelFlightsActivity t){
		this.activity = t;
	}
	public final void onClick(View view) {
		// The tag must parse as an integer, or parseInt throws.
		final int which = Integer.parseInt(String.valueOf(view.getTag()));
		activity.yearList.size();
		switch(which)
		{
		case 1:
			activity.dismissPopup();
			activity.yearFiltered = false;
			MyTravelFlightsActivity.clearSelectedYear(activity);
			// With neither Wi-Fi nor mobile data connected, message 3 is posted instead of message
			// 1. The popup is already closed by this point.
			ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
			boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
	        if (!wifiConnected && !mobileConnected)
	        {
	        	Message msg = new Message();
	        	msg.what = 3;
	        	activity.uiHandler.sendMessage(msg);
	        	return;
	        }
	        Message msg = new Message();
	        msg.what = 1;
	        activity.uiHandler.sendMessage(msg);
			break;
		default:
			// Year tags only count when there are more than two buttons. Example: buttonCount 4
			// and tag 3 posts message 0 with obj 3, while tag 2 with buttonCount 2 only closes the
			// popup.
			if((activity.buttonCount - 2) >0){
				for(int i=2;i<=activity.buttonCount;i++){
					if(which == i){
						Message yearMsg = new Message();
			        	yearMsg.what = 0;
			        	yearMsg.obj = i;
			        	activity.uiHandler.sendMessage(yearMsg);
			        	break;
					}
				}
			}
			activity.dismissPopup();
		}
	}
}
