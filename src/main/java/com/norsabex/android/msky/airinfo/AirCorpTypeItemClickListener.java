/*
 * Opens PlaneTypeImageActivity for the tapped aircraft type. The row's name and code come from
 * owner.planList, and source is set to 0, where PlaneImageClickListener passes 1.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsabex.android.msky.activity.airline.PlaneTypeImageActivity;

import java.util.Map;

 final class AirCorpTypeItemClickListener implements
		AdapterView.OnItemClickListener {
	final AirCorpTypeFragment owner;

	AirCorpTypeItemClickListener(AirCorpTypeFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		adapter.getItemAtPosition(position);
		// position can index planList directly because the handler built the adapter over that
		// same list, in the same order.
		Map<String,String> m = owner.planList.get(position);
		Intent cityQueryIntent = new Intent(owner.getActivity(),PlaneTypeImageActivity.class);
		cityQueryIntent.putExtra("local_plane_name", m.get("local_plane_name"));
		cityQueryIntent.putExtra("local_aircorp_code", m.get("local_aircorp_code"));
		cityQueryIntent.putExtra("source", 0);
		owner.startActivity(cityQueryIntent);
	}
}
