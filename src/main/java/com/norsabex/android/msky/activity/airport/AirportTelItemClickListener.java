/*
 * On a tap in the phone list, stores the chosen number on the activity with its dashes removed and
 * shows a confirm dialog with the entry's name and number.
 */
package com.norsabex.android.msky.activity.airport;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.hx.msky.mob.p1.s2c.data.S2cCommonTelSub;

import com.norsabex.android.msky.R;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/*package*/final class AirportTelItemClickListener implements AdapterView.OnItemClickListener {
	AirportTelActivity activity;
	AirportTelItemClickListener(AirportTelActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long paramLong) {
		S2cCommonTelSub commonTelSub = (S2cCommonTelSub) activity.telAdapter
				.getItem(position);
		// Entries with an empty number do nothing, and no dialog is shown.
		if (!TextUtils.isEmpty(commonTelSub.getPtel())) {
			// For example, 010-12345678 is stored as 01012345678 before the dialog opens.
			activity.phoneNumber = commonTelSub.getPtel().replace("-", "");
			StringBuilder sb=new StringBuilder();
			sb.append(commonTelSub.getPtelname());sb.append("\n\n");sb.append(commonTelSub.getPtel());
			// Request code 100 is what the dialog reports back with its button result; the message
			// puts the name and number on lines separated by a blank line.
			SimpleDialogFragment.createBuilder(activity.getApplicationContext(), activity.getSupportFragmentManager())
					.setRequestCode(100).setTitle(R.string.tip).setMessage((CharSequence)sb.
							toString())
					.setPositiveButtonText(R.string.ok)
					.setNegativeButtonText(R.string.cancel).show();
			
					
		}
	}
	
}
