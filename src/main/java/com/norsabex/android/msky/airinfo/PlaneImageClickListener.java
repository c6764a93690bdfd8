/*
 * Opens PlaneTypeImageActivity for this flight's plane type and airline name, using the same extra
 * keys as the aircraft-type list. source is 1 here, where the list's click listener passes 0.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.view.View;

import com.norsabex.android.msky.activity.airline.PlaneTypeImageActivity;

final class PlaneImageClickListener implements View.OnClickListener {
	final FlightDetailFragment owner;

	PlaneImageClickListener(FlightDetailFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner.appContext,
				PlaneTypeImageActivity.class);
		intent.putExtra("local_plane_name",
				this.owner.flight.getPlanetype());
		intent.putExtra("local_aircorp_code",
				this.owner.flight.getPname());
		intent.putExtra("source", 1);
		this.owner.startActivity(intent);
	}

}
