/*
 * Dispatches what 1 responses for the plane type image screen by the bundle's requestid: 0 calls
 * requestPlaneImage and 5 calls showPlaneImage, and any other id is ignored.
 */
package com.norsabex.android.msky.activity.airline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.dialog.SysProgress;

/**
 * 机型图片加载
 *
 */
final class PlaneTypeImageHandler extends Handler{

	final PlaneTypeImageActivity activity;
	
	
	PlaneTypeImageHandler(PlaneTypeImageActivity activity)
	{
		this.activity=activity;
	}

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
					case 5 :
						activity.showPlaneImage(bn);
						break;
					case 0 :
						activity.requestPlaneImage(bn);
						break;
					default :
						break;
				}
				break;

			case 2 :
				break;

			// Any what other than 1 or 2 dismisses the shared progress dialog; what 2 leaves it
			// showing.
			default :
				SysProgress.dismiss();
				break;
		}

	
	}

}
