/*
 * Runs a check-in request and lays out the result screen for it. onCreate reads the check-in
 * parameters passed under "c2s" and starts request 300005, with CheckinResultHandler receiving the
 * reply. Without those parameters it shows the failure toast and closes. The static builders
 * create passenger rows, failure rows and dividers, and they read and fill the activity's shared
 * inflater and checkinTravelInfo fields. One onClick method serves every row's boarding-pass and
 * SMS buttons and the taxi button, telling them apart by view id.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sBoardingPass;
import cn.hx.msky.mob.p1.c2s.param.C2sPaCheckIns;
import cn.hx.msky.mob.p1.s2c.data.S2cCheckinTravelInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cPassengerInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.boarding.BoardingCardActivity;
import com.norsabex.android.msky.activity.taxi.TaxiHomeActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

public class CheckinfoResultActivity extends AbstractActivity implements View.OnClickListener
{
    TextView titleView;
    S2cCheckinTravelInfo checkinTravelInfo;
    /**
     * Created on first use by whichever row builder runs first, then reused for every later row.
     */
    LayoutInflater inflater;
    LinearLayout passengerLayout;
    LinearLayout ffpLayout;
    LinearLayout taxiLayout;
    LinearLayout boardingLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkinfo_result);
		setSubtitle("值机结果");
		passengerLayout = (LinearLayout) findViewById(R.id.passenger_layout);
		ffpLayout = (LinearLayout) findViewById(R.id.ffp_layout);
		boardingLayout = (LinearLayout) findViewById(R.id.boarding_layout);
		taxiLayout = (LinearLayout) findViewById(R.id.taxi_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		findViewById(R.id.taxi_button).setOnClickListener(this);
		// Without these parameters nothing is requested, so the activity shows the failure message
		// and closes straight away.
		C2sPaCheckIns c2s = (C2sPaCheckIns) getIntent().getSerializableExtra("c2s");
		if (c2s != null)
		{
			// The request ties the parameters to service code 300005, and the context names
			// S2cPaCheckIns as the reply type, with handler as its receiver.
			RequestParams params = new RequestParams("query", "300005", c2s, 3);
			RequestContext requestContext = new RequestContext(1, "值机失败", "cn.hx.msky.mob.p1.s2c.data.S2cPaCheckIns",
					handler);
			startRequest(params, requestContext);
		}
		else
		{
			Toast.makeText(this, "值机失败", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	
	
	/**
	 * Field initializers run when the object is constructed, so this handler already exists when
	 * onCreate passes it to the request, even though it is declared further down.
	 */
	private Handler handler = new CheckinResultHandler(this);
	
	
	
	static View createPassengerView(CheckinfoResultActivity activity, S2cPassengerInfo info)
	{
		// Stays false when the passenger has no mobile number, so a passenger without one never
		// counts as the logged-in user.
		boolean mobileMatched = false;
		if (activity.inflater == null)
		{
			activity.inflater = LayoutInflater.from(activity);
		}
		String prealname = AppState.currentUser.getPrealname();
		String pmob = AppState.currentUser.getPmob();
		View view = activity.inflater.inflate(R.layout.checkin_passenger_item, null);
		TextView nameView = (TextView) view.findViewById(R.id.passenger_name);
		boolean nameMatched;
		// An empty passenger name shows blank and never matches, even if the user's real name is
		// also empty.
		if (!TextUtils.isEmpty(info.getPassengerName()))
		{
			nameView.setText(info.getPassengerName());
			nameMatched = info.getPassengerName().equals(prealname);
		}
		else
		{
			nameView.setText("");
			nameMatched = false;
		}
		TextView seatView = (TextView) view.findViewById(R.id.seat_text);
		if (!TextUtils.isEmpty(info.getPaSeatNum()))
		{
			seatView.setText("座位  ".concat(info.getPaSeatNum()));
		}
		else
		{
			seatView.setText("");
		}
		if (!TextUtils.isEmpty(info.getMobile()))
		{
			mobileMatched = info.getMobile().equals(pmob);
		}
		// With a matching name and a different mobile, the button stays visible. Only a match on
		// both name and mobile hides it.
		Button smsButton = (Button) view.findViewById(R.id.phone_button);
		smsButton.setOnClickListener(activity);
		// no reminder message is offered for the logged-in user's own check-in
		if (nameMatched && mobileMatched)
		{
			smsButton.setVisibility(View.INVISIBLE);
		}
		// An invisible button gets no clicks, so the tag is only needed when a mobile exists, and
		// onClick's use of getMobile() only happens for rows that have one.
		if (TextUtils.isEmpty(info.getMobile()))
		{
			smsButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			smsButton.setTag(info);
		}
		Button boardingButton = (Button) view.findViewById(R.id.boarding_button);
		// The button is hidden only when boarding-pass support is exactly "0". A null travel info
		// or a null flag leaves it visible.
		if (activity.checkinTravelInfo != null && activity.checkinTravelInfo.getIsSupportBoardingPass() != null
				&& activity.checkinTravelInfo.getIsSupportBoardingPass().equals("0"))
		{
			boardingButton.setVisibility(View.INVISIBLE);
		}
		boardingButton.setOnClickListener(activity);
		// onClick reads this tag back to build the boarding-pass request for this passenger.
		boardingButton.setTag(info);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	static View createFailedPassengerView(CheckinfoResultActivity activity, S2cPassengerInfo info)
	{
		if (activity.inflater == null)
		{
			activity.inflater = LayoutInflater.from(activity);
		}
		View view = activity.inflater.inflate(R.layout.checkin_fail_item, null);
		((TextView) view.findViewById(R.id.fail_name)).setText(info.getPassengerName());
		((TextView) view.findViewById(R.id.fail_reason)).setText(info.getErrorDes());
		return view;
	}
	
	/**
	 * Looks the code up in AirportDataStore and falls back to the input code when the lookup
	 * returns null or empty. The getInstance call comes first so the store is set up before the
	 * static lookup.
	 */
	private String toCityName(String deptCode)
	{
		AirportDataStore.getInstance(this);
		String result = AirportDataStore.getAirportCodeByName(deptCode);
		if(!TextUtils.isEmpty(result))
			return result;
		return deptCode;
	}

	/**
	 * Builds a full-width line one pixel high in opaque light grey, used to separate rows.
	 */
	static ImageView createDivider(CheckinfoResultActivity activity)
	{
		ImageView divider = new ImageView(activity);
		divider.setBackgroundColor(0xFFDEDEDE);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		return divider;
	}



	@Override
	public void onClick(View v)
	{
		// The cast runs for every button. The taxi button gets no tag here, so p is null for it,
		// and only the boarding and SMS branches use p.
		S2cPassengerInfo p = (S2cPassengerInfo) v.getTag();
		if(v.getId() == R.id.boarding_button)
		{
			C2sBoardingPass c2s = new C2sBoardingPass();
			c2s.setDep(p.getDeptCode());
			c2s.setDest(p.getDestCode());
			c2s.setEtno(p.getTktNum());
			c2s.setTourIndex(p.getCoupon());
			Intent intent = new Intent(this, BoardingCardActivity.class);
			intent.putExtra("request_data", c2s);
			startActivity(intent);
		}
		else if (v.getId() == R.id.phone_button)
		{
			// Opens the SMS app addressed to this passenger's mobile, with the text prefilled
			// under the "sms_body" extra.
			Uri uri = Uri.parse("smsto:" + p.getMobile());
			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			StringBuilder content = new StringBuilder(
					"云途出行提醒您，");
			// The opening names the logged-in user as the one who checked the passenger in when a
			// real name is known. Otherwise it uses the second-person wording.
			if (!TextUtils.isEmpty(AppState.currentUser.getPrealname()))
			{
				content.append(AppState.currentUser.getPrealname()).append("为您成功办理");
			}
			else
			{
				content.append("您已成功办理");
			}
			String s = p.getFlightNum();
			if (!TextUtils.isEmpty(s))
			{
				content.append(s);
			}
			if (checkinTravelInfo != null)
			{
				String start = checkinTravelInfo.getPtdTime();
				String end = checkinTravelInfo.getPtaTime();
				// The departure and arrival times are added as "(start-end)" only when both are
				// non-empty, so a message never carries half a range.
				if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
				{
					content.append("(").append(start).append("-").append(end)
							.append(")");
				}
			}
			content.append("乘机手续。");

			// A seat such as "12A" adds the seat label, then "12A", then a comma, before the
			// closing text.
			if (!TextUtils.isEmpty(p.getPaSeatNum()))
			{
				String seat = p.getPaSeatNum();
				content.append("座位号:" + seat).append(",");
			}
			content.append("自动行程管理、航班延误及全程信息实时提醒请下载云途出行http://m.app.example/i/a");
			intent.putExtra("sms_body", content.toString());
			startActivity(intent);
		}
		else if (v.getId() == R.id.taxi_button)
		{
			TravelerInfo travel = new TravelerInfo();
			// Packs the flight fields into a TravelerInfo for the taxi screen, reusing its setters
			// as carriers. The departure and destination codes each travel both raw and passed
			// through toCityName.
			travel.setId(checkinTravelInfo.getFltno());
			travel.resetTimestamp();
			travel.setName(checkinTravelInfo.getFlightDate());
			travel.setCardNo(checkinTravelInfo.getFlightDate());
			travel.setMobile(checkinTravelInfo.getPtdTime());
			travel.setCity(checkinTravelInfo.getPtaTime());
			travel.setIdCard(checkinTravelInfo.getDeptCode());
			travel.setEmail(toCityName(checkinTravelInfo.getDeptCode()));
			travel.setRemark(checkinTravelInfo.getDestCode());
			travel.setAddress(toCityName(checkinTravelInfo.getDestCode()));

			Intent intent = new Intent(CheckinfoResultActivity.this,
					TaxiHomeActivity.class);
			intent.putExtra("data", travel);
			startActivity(intent);
		}
	}



}
