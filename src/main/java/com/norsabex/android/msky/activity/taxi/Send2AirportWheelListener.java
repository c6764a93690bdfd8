/*
 * Forwards each wheel selection to the send-to-airport activity's static updateWheels, passing
 * only the wheel view's id, so wheels are told apart by id.
 */
package com.norsabex.android.msky.activity.taxi;

import com.norsabex.android.msky.view.OnWheelSelectedListener;
import com.norsabex.android.msky.view.WheelView;

final class Send2AirportWheelListener implements OnWheelSelectedListener{
	final Send2AirportActivity activity;
	Send2AirportWheelListener(Send2AirportActivity activity){
		this.activity=activity;
	}
	public final void onWheelSelected(WheelView wheel) {
		int id = wheel.getId();
		Send2AirportActivity.updateWheels(id);
	}
}
