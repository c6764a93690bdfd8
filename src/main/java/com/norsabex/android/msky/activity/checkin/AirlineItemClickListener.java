/*
 * Turns a tap on a row of the airline list into this screen's result. The chosen airline's code,
 * name and verification-code flag go back to the caller as extras under "code", "name" and
 * "ifneed", and then the list screen closes.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cSupportFFPAirline;

final class AirlineItemClickListener implements AdapterView.OnItemClickListener {
	
	final FFCAirlineListActivity activity;
	
	AirlineItemClickListener(FFCAirlineListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.airlines directly, so each row position must be a valid
		// index into that list.
		S2cSupportFFPAirline airline = activity.airlines.get(position);
		Intent intent = new Intent();
		intent.putExtra("code", airline.getAirlineCode());
		intent.putExtra("name", airline.getAirlineName());
		intent.putExtra("ifneed", airline.getIfNeedVeriCode());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
