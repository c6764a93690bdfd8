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

		// Each box updates only its own flag. The button state depends on both.
		if (buttonView.getId() == R.id.check_agree1_id) {
			activity.agree1Checked = isChecked;
		} else if (buttonView.getId() == R.id.check_agree2_id) {
			activity.agree2Checked = isChecked;
		}
		// Next is clickable only while both boxes are checked. Unchecking either one disables it
		// again.
		if (activity.agree1Checked && activity.agree2Checked) {

			activity.nextButton.setClickable(true);
			activity.nextButton.setTextColor(Color.WHITE);
			activity.nextButton
					.setBackgroundResource(R.drawable.btn_bg_red);

		} else {
			activity.nextButton.setClickable(false);
			activity.nextButton.setTextColor(Color.GRAY);
			activity.nextButton.setBackgroundResource(
							R.drawable.btn_bg_gray);
		}
	}
}
