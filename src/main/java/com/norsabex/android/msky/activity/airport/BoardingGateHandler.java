/*
 * Handles boarding gate query results: a successful request 5 adds the gate image through
 * addGateImage, and code 3 calls onReady. Code 2 is ignored, and any other code dismisses the
 * progress dialog.
 */
package com.norsabex.android.msky.activity.airport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 登机口查询结果Handler
 * 
 */
/*package*/final class BoardingGateHandler extends Handler {
	BoardingGateActivity activity;
	BoardingGateHandler(BoardingGateActivity activity) {
		this.activity=activity;
	}
	  @Override
	  public final void handleMessage(Message message) {
		  Bundle bundle=message.getData();
		  int requestId = bundle.getInt("requestid");
		  switch (message.what) {
		  case 1:
			  // A success for any other request id returns without action.
			  switch (requestId) {
			   case 5:
				   	BoardingGateActivity.addGateImage(activity, bundle);
				   return;
			   default:
				   return;
			  }
		  case 2:
			  break;
		  case 3: 
			  activity.onReady();
			  break;
		  default:
			  SysProgress.dismiss();
		       break;
		  }
	  }
	 
	}
