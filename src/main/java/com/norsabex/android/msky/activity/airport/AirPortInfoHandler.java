/*
 * Handles results for the airport info screen. A successful request 0 pushes the S2cTrendChart
 * into the live and trend fragments when they exist. A null result shows a toast and closes the
 * screen, and message code 2 also closes it.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTrendChart;

/*package*/final class AirPortInfoHandler extends Handler {
	
	AirPortInfoActivity activity;
	  
      AirPortInfoHandler(AirPortInfoActivity activity) {
		this.activity=activity;
	}
	  @Override
	  public final void handleMessage(Message message) {
		  Bundle bundle=message.getData();
		  int requestId = bundle.getInt("requestid");
		  switch (message.what) {
		  case 1:
			  switch (requestId) {
			    case 0:
			    S2cTrendChart response =  (S2cTrendChart) bundle.getSerializable("data");
			  if (response == null) {
			     Toast.makeText(activity.getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
			      activity.finish();
			      return;
			  } 
			   // Either fragment may not have been created yet, so each one is updated only if it
			   // is set.
			   if (activity.tabAdapter != null) {
			      activity.tabAdapter.updateLiveInfo(response);
			  }
			  if (activity.dataHelper != null) {
			      activity.dataHelper.updateCharts(response);
			   }
			  return;
			 
			default:
			return;
			}
		  // Code 2 breaks out to the finish call below; success and all other codes return before
		  // reaching it.
		  case 2:
			  break;
		  default:
			  return;
		  }
		  activity.finish();
	  }

	}
