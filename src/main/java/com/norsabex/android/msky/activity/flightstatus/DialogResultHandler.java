/*
 * Applies a city choice from a picker dialog to FlightAttentionListActivity. what=3 sets the
 * departure city and what=4 the arrival city: the bundle's value becomes the code field and item
 * becomes the shown text. A null bundle is logged, and button -1 or 2, a negative index, what 1 or
 * 2, or any other what leave both fields unchanged.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.app.AppLog;

final class DialogResultHandler extends Handler
{
	final FlightAttentionListActivity activity;

	DialogResultHandler(FlightAttentionListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// What codes 1 and 2 are ignored before the bundle is read.
		switch (msg.what)
		{
			case 1 :
			case 2 :
				break;
				
			default :
			{
				Bundle data = msg.getData();
				if (data == null)
				{
					AppLog.logError("FlightNewsActivity.dialogHandler", " data is null");
					return;
				}
				
				int button = msg.getData().getInt("button");
				switch (button)
				{
					case -1 :
					case 2 :
						break;
					default :
						int index = data.getInt("index");
						String item = data.getString("item");
						
						switch (msg.what)
						{
							case 3 :
								// Only an index of 0 or above updates the city.
								if (index >= 0)
								{
									activity.fromCity = data.getString("value");
									activity.tvFromCity.setText(item);
								}
								break;

							case 4 :
								if (index >= 0)
								{
									activity.toCity = data.getString("value");
									activity.cvToCity.setText(item);
								}
								break;
								
							default :
								break;
						}
						break;
				}
			}
			break;
		}
	}
}
