/*
 * Opens BoardingCardActivity for one check-in record when its boarding button is clicked. It
 * builds a C2sBoardingPass from the record's ticket number, coupon and route, passes it under
 * request_data, and adds the flight date as the flydate extra.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;

import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;

final class CheckinRecordBoardingListener  implements android.view.View.OnClickListener
{

	public CheckinRecordBoardingListener(CheckinRecordAdapter checkinRecordAdapter,
			int position) {
		this.adapter =checkinRecordAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, BoardingCardActivity.class);
        C2sBoardingPass c2sBoardingPass= new C2sBoardingPass();
        // The record is read from the live list by the stored position at click time, so that
        // position must still name the same record.
        c2sBoardingPass.setEtno(adapter.activity.passengerRecords.get(position).getTktNum());
        c2sBoardingPass.setTourIndex(adapter.activity.passengerRecords.get(position).getCoupon());
        c2sBoardingPass.setDep(adapter.activity.passengerRecords.get(position).getDeptCode());
        c2sBoardingPass.setDest(adapter.activity.passengerRecords.get(position).getDestCode());
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_data", c2sBoardingPass);
        intent.putExtras(bundle);
        intent.putExtra("flydate",adapter.activity.passengerRecords.get(position).getFlightDate());
        adapter.activity.startActivity(intent);
    }

    int position;
	final CheckinRecordAdapter adapter;
}
