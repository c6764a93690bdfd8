/*
 * Starts CancleCheckinActivity for one check-in record when its cancel button is clicked. The
 * record at the stored position supplies the ticket, coupon, route, flight date and flight number
 * for a C2sPwCheckIns sent under request_data. The name, cabin and seat go along as plain strings.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;

final class CheckinRecordCancelListener
    implements android.view.View.OnClickListener
{

    public CheckinRecordCancelListener(CheckinRecordAdapter recordAdapter,int position)
    {
    	this.adapter = recordAdapter;
       this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, CancleCheckinActivity.class);
        C2sPwCheckIns c2sPwCheckIns = new C2sPwCheckIns();
        c2sPwCheckIns.setTktNo(adapter.activity.passengerRecords.get(position).getTktNum());
        c2sPwCheckIns.setCoupon(adapter.activity.passengerRecords.get(position).getCoupon());
        c2sPwCheckIns.setDeptCode(adapter.activity.passengerRecords.get(position).getDeptCode());
        c2sPwCheckIns.setDestCode(adapter.activity.passengerRecords.get(position).getDestCode());
        c2sPwCheckIns.setFlightDate(adapter.activity.passengerRecords.get(position).getFlightDate());
        c2sPwCheckIns.setFltno(adapter.activity.passengerRecords.get(position).getFlightNum());
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_data", c2sPwCheckIns);
        bundle.putString("name", adapter.activity.passengerRecords.get(position).getPassengerName());
        bundle.putString("cabin", adapter.activity.passengerRecords.get(position).getClazz());
        bundle.putString("seat", adapter.activity.passengerRecords.get(position).getPaSeatNum());
        intent.putExtras(bundle);
        // startActivity only queues the new screen, so the refresh mark that follows is set before
        // this activity is paused.
        adapter.activity.startActivity(intent);
        // markNeedsRefresh runs right after the cancel screen is started.
        CheckinRecordActivity.markNeedsRefresh(adapter.activity);
    }

    /**
     * The position is fixed when the listener is created, and the adapter creates a new listener
     * on each bind.
     */
    int position;
	final CheckinRecordAdapter adapter;
}
