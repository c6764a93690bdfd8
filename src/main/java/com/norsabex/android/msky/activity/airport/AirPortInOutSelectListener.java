package com.norsabex.android.msky.activity.airport;

import com.norsabex.android.msky.view.OnIndexChangedListener;

/*package*/final class AirPortInOutSelectListener implements OnIndexChangedListener {
		AirPortInOut airPortInOut;
		AirPortInOutSelectListener(AirPortInOut airPortInOut){
			this.airPortInOut=airPortInOut;
		}
		@Override
		public final void onIndexChanged(int index) {
			// index must be a valid index into timeSlots; the chosen value is applied only when the
			// filter click arrives.
			airPortInOut.selectedTime = airPortInOut.timeSlots[index];
		}
	}
