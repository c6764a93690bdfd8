/*
 * Handler that opens MosaicActivity for a result on every message, using the message's what value
 * as the request code; the share thread sends the picked item's index there.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.activity.mosaic.MosaicActivity;

final class TaxiOrderDetailShareHandler extends Handler{
	final TaxiOrderDetailActivity activity;
	TaxiOrderDetailShareHandler(TaxiOrderDetailActivity activity)
	{
		this.activity=activity;
	}
	 public void handleMessage(Message msg) {
              Intent intent = new Intent(activity,
                            MosaicActivity.class);
                activity.startActivityForResult(intent, msg.what);
     }
  }
