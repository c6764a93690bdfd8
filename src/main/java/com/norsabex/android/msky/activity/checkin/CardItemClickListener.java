package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final FFCCardListActivity activity;

	CardItemClickListener(FFCCardListActivity paramFFCCardListActivity) {
		this.activity = paramFFCCardListActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
 		// The list position is used directly as the adapter index; that holds only while the list
 		// has no header views.
 		S2cGetFFP localS2cGetFFP = (S2cGetFFP) activity.cardAdapter.getItem(paramInt);
		String airlineCode = localS2cGetFFP.getFfpAirlineCode();
		String cardNumber = localS2cGetFFP.getFfpNo();
		FFCCardListActivity.returnSelectedCard(activity, airlineCode, cardNumber);
 	}
}
