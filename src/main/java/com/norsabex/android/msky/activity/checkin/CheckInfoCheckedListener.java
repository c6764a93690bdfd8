/*
 * Tracks the two notice checkboxes on the check-in info screen. The check-in button is enabled,
 * white on red, only while both are checked; otherwise it is gray and not clickable.
 */
package com.norsabex.android.msky.activity.checkin;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.norsabex.android.msky.R;

final class CheckInfoCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CheckInfoActivity activity;

	CheckInfoCheckedListener(CheckInfoActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		// Both flags live on the activity, so each box keeps its state when the other changes. A
		// button with another id sets no flag but still triggers the re-evaluation.
		if (buttonView.getId() == R.id.checkin_notice1_check) {
			activity.resumed = isChecked;
		} else if (buttonView.getId() == R.id.checkin_notice2_check) {
			activity.hasNotice = isChecked;
		}
		if (activity.resumed && activity.hasNotice) {

			activity.checkinButton.setClickable(true);
			activity.checkinButton.setTextColor(Color.WHITE);
			activity.checkinButton
					.setBackgroundResource(R.drawable.btn_bg_red);

		} else {
			activity.checkinButton.setClickable(false);
			activity.checkinButton.setTextColor(Color.GRAY);
			activity.checkinButton.setBackgroundResource(
							R.drawable.btn_bg_gray);
		}
	}
}
