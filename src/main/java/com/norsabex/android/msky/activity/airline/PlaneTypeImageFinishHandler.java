/*
 * Closes the plane type image screen on every message it receives, whatever its what or data.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Handler;
import android.os.Message;

final class PlaneTypeImageFinishHandler extends Handler{

final PlaneTypeImageActivity activity;
	
	
	PlaneTypeImageFinishHandler(PlaneTypeImageActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		activity.finish();
	}

}
