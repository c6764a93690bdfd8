/*
 * Swaps the departure and arrival sides by exchanging their codes, domestic flags and shown names
 * on the activity; airline and cabin stay unchanged.
 */
package com.norsabex.android.msky.activity.bag;

import android.view.View;

final class SwapCityListener implements View.OnClickListener {
	final QueryFlyBagActivity activity;
	
	SwapCityListener(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v)
    {
    	// 交换code
    	String tmpcode = activity.startCityCode;
    	activity.startCityCode = activity.endCityCode;
    	activity.endCityCode = tmpcode;
    	// 交换国内标志和city name
    	boolean tmpflag = activity.fromCivilFlag;
    	activity.fromCivilFlag = activity.toCivilFlag;
    	activity.toCivilFlag = tmpflag;
    	// The old departure text is copied to a String first because the departure view is
    	// overwritten before that text is written to the arrival view.
    	String fromtext = activity.fromCityText.getText().toString();
    	activity.fromCityText.setText(activity.toCityText.getText().toString());
    	activity.toCityText.setText(fromtext);
    }		
}
