/*
 * On a tap, checks that external storage is mounted and shows a toast if it is not. Otherwise it
 * asks the hosting FlightDetailActivity to query boarding information for the flight's departure
 * airport, terminal and gate. The cast means the fragment must be hosted by a
 * FlightDetailActivity.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingInfo;

import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;

final class BoardingGateClickListener implements View.OnClickListener {
	final FlightDetailFragment owner;

	BoardingGateClickListener(FlightDetailFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (!"mounted".equals(Environment.getExternalStorageState())) {
			Toast.makeText(this.owner.appContext, "请插入SD卡", Toast.LENGTH_LONG).show();
		} else {
			C2sBoardingInfo boardingInfo = new C2sBoardingInfo();
			boardingInfo.setAirportCode(this.owner.flight.getPairport1());
			boardingInfo.setTerminal(this.owner.flight.getPterminal1());
			String pGate1 = this.owner.flight.getPgate1();
			// Only the gate text before the first space is sent: "A12 B" becomes "A12". Text with
			// no space is sent whole.
			if (this.owner.flight.getPgate1().contains(" "))
				pGate1 = this.owner.flight.getPgate1().substring(0,
						this.owner.flight.getPgate1().indexOf(" "));
			boardingInfo.setBoardingGate(pGate1);
			((FlightDetailActivity) this.owner.getActivity())
					.queryBoardingInfo(boardingInfo);
			
		}
	}

}
