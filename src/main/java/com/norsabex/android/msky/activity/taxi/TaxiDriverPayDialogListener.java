/*
 * Dialog button listener that moves from the driver order screen to the pick-up payment screen and
 * closes the order screen. The order in the "data" intent extra is passed on in a bundle under the
 * same key.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

final class TaxiDriverPayDialogListener implements DialogInterface.OnClickListener{
	final TaxiDriverOrderActivity activity;
	TaxiDriverPayDialogListener(TaxiDriverOrderActivity activity){
		this.activity=activity;
	}
	public final void onClick(DialogInterface dialog, int which) {
		S2cCallTaxi tmp = (S2cCallTaxi) activity
				.getIntent().getSerializableExtra("data");
		if (tmp != null) {
			Intent intent=new Intent(activity,TaxiPickUpPayActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("data", tmp);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// Without an order, the payment screen is still started, with no extras, and a toast
			// reports the missing data.
			Intent intent = new Intent();
			intent.setClass(activity, TaxiPickUpPayActivity.class);
			activity.startActivity(intent);
			Toast.makeText(activity.getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
