package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sPwCheckIns;

/**
 * Opens the cancel screen for one record. The position is read against records at click time, so
 * it must still index the same row.
 */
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
        // The request carries ticket, coupon, route, date and flight number. Name, cabin and seat
        // go as separate bundle strings.
        C2sPwCheckIns c2spwcheckins = new C2sPwCheckIns();
        c2spwcheckins.setTktNo(adapter.activity.records.get(position).getTktNum());
        c2spwcheckins.setCoupon(adapter.activity.records.get(position).getCoupon());
        c2spwcheckins.setDeptCode(adapter.activity.records.get(position).getDeptCode());
        c2spwcheckins.setDestCode(adapter.activity.records.get(position).getDestCode());
        c2spwcheckins.setFlightDate(adapter.activity.records.get(position).getFlightDate());
        c2spwcheckins.setFltno(adapter.activity.records.get(position).getFlightNum());
        Bundle bundle = new Bundle();
        bundle.putSerializable("request_data", c2spwcheckins);
        bundle.putString("name", adapter.activity.records.get(position).getPassengerName());
        bundle.putString("cabin", adapter.activity.records.get(position).getClazz());
        bundle.putString("seat", adapter.activity.records.get(position).getPaSeatNum());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
        // access$100 runs right after the cancel screen is started.
        CheckinRecordActivity.access$100(adapter.activity);
    }

    int position;
	final CheckinRecordAdapter adapter;
}
