/*
 * Handles clicks on views tagged 1 by closing the popup and applying the chosen time slot as a
 * filter to both the arrival and departure lists.
 */
package com.norsabex.android.msky.activity.airport;

import android.view.View;

/*package*/final class AirPortInOutClickListener implements View.OnClickListener {
		AirPortInOut airPortInOut;
      	AirPortInOutClickListener(AirPortInOut airPortInOut){
      		this.airPortInOut=airPortInOut;
      	}
		@Override
		public final void onClick(View view) {
			// The tag is parsed as an int, so a view without a numeric tag throws
			// NumberFormatException.
			int tag=Integer.parseInt(String.valueOf(view.getTag()));
			switch (tag) {
				case 1:
					airPortInOut.dismissPopup();
					try {
						// The colon is stripped first, so a slot of 08:30 is filtered as 0830. If
						// selectedTime is null, the exception is printed and both lists are
						// filtered with null.
						airPortInOut.selectedTime = airPortInOut.selectedTime.replace(":", "");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					airPortInOut.arrivalList.filterByTime(airPortInOut.selectedTime);
					airPortInOut.departureList.filterByTime(airPortInOut.selectedTime);
					break;
				default:
					break;
			}
      	}
		
	}
