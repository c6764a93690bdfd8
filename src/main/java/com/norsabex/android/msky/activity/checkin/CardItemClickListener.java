/*
 * Returns the tapped card's airline code and card number to the caller through returnSelectedCard,
 * reading the row from the activity's card adapter by position.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final FFCCardListActivity activity;

	CardItemClickListener(FFCCardListActivity ffcCardListActivity) {
		this.activity = ffcCardListActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long paramLong) {
 		// Assumes the adapter holds S2cGetFFP rows; any other item type fails this cast.
 		S2cGetFFP s2cGetFFP = (S2cGetFFP) activity.cardAdapter.getItem(position);
		String airlineCode = s2cGetFFP.getFfpAirlineCode();
		String cardNumber = s2cGetFFP.getFfpNo();
		FFCCardListActivity.returnSelectedCard(activity, airlineCode, cardNumber);
 	}
}
