/*
 * Passes plane detail results back to the plane type image screen: what 1 hands the message data
 * to showPlaneDetail, and what 2 with arg1 0 shows the no-plane dialog.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PlaneTypeImageUpdateHandler extends Handler
{

	final PlaneTypeImageActivity activity;
	
	
	
	 PlaneTypeImageUpdateHandler(PlaneTypeImageActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{

		Bundle bundle;

		switch (msg.what)
		{
			case 1 :
				bundle = msg.getData();
				activity.showPlaneDetail(bundle);
				break;

			case 2 :
				if (msg.arg1 == 0)
					activity.showNoPlaneDialog();
				break;
		}
	}

}
