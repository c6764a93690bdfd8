package com.norsabex.android.msky.activity.flightstatus;

import android.view.View;

/**
 * A tap on the empty list opens the add panel, the same way the filter button does.
 */
final class EmptyViewClickListener implements View.OnClickListener {
	final AttentionActivity activity;

	EmptyViewClickListener(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// filterButton exists once the options menu is built.
		if (activity.filterButton != null && !activity.panel.isOpen()) {
			activity.filterButton.performClick();
		}
	}
}
