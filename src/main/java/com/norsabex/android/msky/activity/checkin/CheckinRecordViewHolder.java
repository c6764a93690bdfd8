/*
 * Caches the child views of one check-in record row, so CheckinRecordAdapter looks them up once
 * per inflated view and reuses them through the view's tag.
 */
package com.norsabex.android.msky.activity.checkin;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one row in the check-in record list.
 */ final class CheckinRecordViewHolder  {

	TextView dateView;
    TextView timeView;
    Button cancelButton;
    Button boardingButton;
    RelativeLayout detailLayout;
    TextView nameView;
    TextView cabinView;
    TextView seatView;
    TextView airlineView;
    TextView flightNumView;
    TextView deptView;
    TextView destView;
	
	/**
	 * Set once from the adapter that created the row.
	 */
	final CheckinRecordAdapter adapter;

	 CheckinRecordViewHolder(
			CheckinRecordAdapter checkinRecordAdapter) {
		this.adapter = checkinRecordAdapter;
	}
}
