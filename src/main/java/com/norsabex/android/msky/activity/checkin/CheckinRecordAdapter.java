/*
 * Renders each PassengerInfoBean in CheckinRecordActivity.passengerRecords as a row with a
 * collapsible detail layout and cancel and boarding buttons. Child views are found once per
 * inflated row and cached in a CheckinRecordViewHolder stored as the view's tag. The buttons get
 * fresh listeners bound to the row position. The detail layout is shown only for the activity's
 * selectedRecordIndex, which CheckinRecordItemClickListener updates.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

/**
 * Binds activity.passengerRecords to rows. Count and items always read the live list, so change it only on
 * the UI thread and then notify.
 */
final class CheckinRecordAdapter extends BaseAdapter
{
    
    public CheckinRecordAdapter(CheckinRecordActivity activity,Context context) 
    {
        this.activity = activity;
        // The inflater comes from the given context, while record data and airport lookups go
        // through the activity.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        return activity.passengerRecords.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return activity.passengerRecords.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so after the list changes an id no longer names the same
        // record.
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	CheckinRecordViewHolder  checkinRecordViewHolder;
        // A null convertView means a new row, which is inflated, has every child found once and
        // has its detail layout prepared; otherwise the cached holder is taken from the tag.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.checkin_record_item, null);
            
            checkinRecordViewHolder = new CheckinRecordViewHolder(CheckinRecordAdapter.this);
            checkinRecordViewHolder.dateView = (TextView)convertView.findViewById(R.id.checkin_record_date);
            checkinRecordViewHolder.deptView = (TextView)convertView.findViewById(R.id.checkin_record_dept);
            checkinRecordViewHolder.destView = (TextView)convertView.findViewById(R.id.checkin_record_dest);
            checkinRecordViewHolder.flightNumView = (TextView)convertView.findViewById(R.id.checkin_record_flightno);
            checkinRecordViewHolder.timeView = (TextView)convertView.findViewById(R.id.checkin_record_time);
            checkinRecordViewHolder.nameView = (TextView)convertView.findViewById(R.id.checkin_record_name);
            checkinRecordViewHolder.cabinView = (TextView)convertView.findViewById(R.id.checkin_record_cabin);
            checkinRecordViewHolder.seatView = (TextView)convertView.findViewById(R.id.checkin_record_seat);
            checkinRecordViewHolder.airlineView = (TextView)convertView.findViewById(R.id.checkin_record_airline);
            checkinRecordViewHolder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.checkin_record_detail_layout);
            checkinRecordViewHolder.cancelButton = (Button)convertView.findViewById(R.id.checkin_record_cancel_btn);
            checkinRecordViewHolder.boardingButton = (Button)convertView.findViewById(R.id.checkin_record_boarding_btn);
            checkinRecordViewHolder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.checkin_record_detail_layout);
            // The detail layout is measured at exactly the screen width minus 10 dp with unbounded
            // height. For example, 480 px at density 1.5 gives 480 − 15 = 465 px. 0x40000000 is
            // MeasureSpec.EXACTLY and 0 is UNSPECIFIED.
            int i = android.view.View.MeasureSpec.makeMeasureSpec((int)(AppState.screenWidth - 10F * AppState.screenDensity), 0x40000000);
            int j = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
            checkinRecordViewHolder.detailLayout.measure(i, j);
            ((LinearLayout.LayoutParams)checkinRecordViewHolder.detailLayout.getLayoutParams()).bottomMargin = -checkinRecordViewHolder.detailLayout.getMeasuredHeight();
            checkinRecordViewHolder.detailLayout.setVisibility(View.GONE);
            convertView.setTag(checkinRecordViewHolder);
        } else
        {
            checkinRecordViewHolder  = (CheckinRecordViewHolder)convertView.getTag();
        }
        // Every field is bound again on each call, because a recycled view still holds the text of
        // the record it last showed.
        checkinRecordViewHolder.dateView.setText(StringUtils.emptyIfNull((StringUtils.emptyIfNull(activity.passengerRecords.get(position).getFlightDate()))));
        TextView textView = checkinRecordViewHolder.deptView;
        AirportDataStore.getInstance(activity);
        // Departure and destination codes are shown as city names looked up through
        // AirportDataStore.
        String s = StringUtils.emptyIfNull((activity.passengerRecords.get(position).getDeptCode()));
        textView.setText(AirportDataStore.getCityNameByCode(s));
        textView = checkinRecordViewHolder.destView;
        AirportDataStore.getInstance(activity);
        s = StringUtils.emptyIfNull((activity.passengerRecords.get(position).getDestCode()));
        textView.setText(AirportDataStore.getCityNameByCode(s));
        checkinRecordViewHolder.flightNumView.setText(StringUtils.emptyIfNull(activity.passengerRecords.get(position).getFlightNum()));
        checkinRecordViewHolder.nameView.setText(StringUtils.emptyIfNull(activity.passengerRecords.get(position).getPassengerName()));
        s = (new StringBuilder("舱位 ")).append(StringUtils.emptyIfNull(activity.passengerRecords.get(position).getClazz())).toString();
        
        checkinRecordViewHolder.cabinView.setText(s);
        s = (new StringBuilder("座位 ")).append(StringUtils.emptyIfNull(activity.passengerRecords.get(position).getPaSeatNum())).toString();
        checkinRecordViewHolder.seatView.setText(s);
        // The airline comes from the first two characters of a flight number longer than 2, so
        // "AB123" looks up "AB". Otherwise the text is cleared, so a recycled row keeps no other
        // record's airline.
        if(!StringUtils.isEmptyString(activity.passengerRecords.get(position).getFlightNum()) && activity.passengerRecords.get(position).getFlightNum().length() > 2)
        {
            textView = checkinRecordViewHolder.airlineView;
            AirportDataStore.getInstance(activity);
            s = StringUtils.emptyIfNull(activity.passengerRecords.get(position).getFlightNum().substring(0, 2));
            textView.setText(AirportDataStore.getCorpName(s));
        } else
        {
            checkinRecordViewHolder.airlineView.setText("");
        }
        // New listeners are made on every bind so that each captures the current position rather
        // than the position the recycled view was first built for.
        checkinRecordViewHolder.cancelButton.setOnClickListener(new CheckinRecordCancelListener(CheckinRecordAdapter.this,position));
        // Boarding is enabled only when the flag equals the string "1"; calling equals on the
        // literal also copes with a null flag.
        if("1".equals(activity.passengerRecords.get(position).getIsEboardingPassSupport()))
        {
            checkinRecordViewHolder.boardingButton.setBackgroundResource(R.drawable.checkin_boarding_btn_bg);
            checkinRecordViewHolder.boardingButton.setOnClickListener(new CheckinRecordBoardingListener(CheckinRecordAdapter.this,position));
        } else
        {
            checkinRecordViewHolder.boardingButton.setBackgroundResource(R.drawable.checkin_boarding_btn_disabled);
            // Clearing the listener here keeps a recycled row from carrying an earlier record's
            // boarding action.
            checkinRecordViewHolder.boardingButton.setOnClickListener(null);
            checkinRecordViewHolder.boardingButton.setTextColor(Color.parseColor("#eeeded"));
        }
        // Visibility is set from selectedRecordIndex on every bind, so after scrolling or
        // recycling only the selected row shows its details.
        if(activity.selectedRecordIndex == position)
            checkinRecordViewHolder.detailLayout.setVisibility(View.VISIBLE);
        else
            checkinRecordViewHolder.detailLayout.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * This is the activity whose passengerRecords and selectedRecordIndex drive every row; both
     * row listeners reach it through this field.
     */
    final CheckinRecordActivity activity;

    LayoutInflater inflater;

	
}
