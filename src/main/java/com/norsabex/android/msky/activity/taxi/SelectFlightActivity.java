/*
 * Lets the user choose a flight for an airport pickup and returns it to the calling activity. The
 * user types a flight number and picks a day, which is held in date and changed through
 * SelectDateActivity. queryFlight sends a search request, and dealWithCodeSuccess reads the reply:
 * it offers flight codes or segments in one shared choice dialog, or goes straight to
 * onFlightSelected. The user can also pick a flight from MyTravelFlightsActivity. In both cases
 * isPickupAvailable checks the day and the airport before a TravelerInfo is returned as the
 * RESULT_OK extra "data".
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFastTaxiCityCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyCode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiCityList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.myjourney.MyTravelFlightsActivity;
import com.norsabex.android.msky.activity.util.SelectDateActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class SelectFlightActivity extends AbstractActivity implements
		View.OnClickListener {

	private EditText flightInput;

	private TextView dateView;

	private Handler handler = new SelectFlightHandler(this);

	/**
	 * Packs the chosen segment into a TravelerInfo whose fields are reused: id holds the flight
	 * code, cardNo the shifted date, remark Pairport2, address Pcity2, note Pterminal2 and city a
	 * time string. onActivityResult reads remark and cardNo back the same way for flights picked
	 * from the journey list.
	 */
	void onFlightSelected(S2cSearchFlyByCode flight) {

		Intent intent;

		// Both the pickup check and the stored cardNo use the selected date moved by getDateDif
		// days, so a segment with DateDif 1 is checked against the day after the one the user
		// picked.
		if (isPickupAvailable(flight.getPairport2(), getDateByOffset(flight.getDateDif()))) {

			TravelerInfo flightInfo = new TravelerInfo();

			flightInfo.setId(flight.getPflycode());
			flightInfo.setCardNo(getDateByOffset(flight.getDateDif()));
			flightInfo.setRemark(flight.getPairport2());
			flightInfo.setAddress(flight.getPcity2());
			flightInfo.setNote(flight.getPterminal2());

			// Named city but filled with the first non-empty value of Prealtime2, Pta and
			// Pplantime2, in that order; it stays null if all three are empty.
			String city = null;

			if (!TextUtils.isEmpty(flight.getPrealtime2())) {
				city = flight.getPrealtime2();
			} else if (!TextUtils.isEmpty(flight.getPta())) {
				city = flight.getPta();
			} else if (!TextUtils.isEmpty(flight.getPplantime2())) {
				city = flight.getPplantime2();
			}

			flightInfo.setCity(city);
			flightInfo.resetTimestamp();

			intent = new Intent();
			intent.putExtra("data", flightInfo);

			setResult(RESULT_OK, intent);

			finish();
		} else {
			Toast.makeText(getApplicationContext(), "此航班暂不支持接机服务",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Handles the search reply stored under "data". A Ptype of "1" means the reply carries segment
	 * statuses; any other value means it carries candidate flight codes. Any exception, such as a
	 * missing extra, is logged and swallowed, so the user sees no message.
	 */
	void dealWithCodeSuccess(Bundle bundle) {

		try {
			S2cFlyStatusOrFlyList result = (S2cFlyStatusOrFlyList) bundle
					.getSerializable("data");

			if (!"1".equals(result.getPtype())) {

				// the number matches several flights: let the user pick one
				S2cFlyCode[] flyCodes = result.getPflycode();

				String[] items = new String[flyCodes.length];

				for (int i = 0; i < flyCodes.length; i++) {
					String flyCode = flyCodes[i].getFlyCode();

					AirportDataStore.getInstance(getApplicationContext());

					// The first two characters of the code are the airline key; a missing name
					// becomes an empty string, so that row shows only the code.
					String airlineName = AirportDataStore.getCorpName(flyCode
							.substring(0, 2));

					if (airlineName == null) {
						airlineName = "";
					}

					items[i] = flyCode + "  " + airlineName;
				}

				// An empty code list shows a toast and opens no dialog; the loop above does
				// nothing for zero codes.
				if (flyCodes.length == 0) {
					Toast.makeText(this, "查无此航班", Toast.LENGTH_SHORT).show();
					return;
				}

				showChoiceDialog("请选择航班号", new FlyCodeClickListener(this,
						flyCodes), items);
				return;
			}

			S2cSearchFlyByCode[] flyStatuses = result.getPflystatus();

			if (flyStatuses == null || flyStatuses.length == 0) {
				Toast.makeText(getApplicationContext(), "没有查到此航班数据",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// the flight has several segments: let the user pick one
			if (flyStatuses.length > 1) {
				String[] items = new String[flyStatuses.length];

				for (int i = 0; i < flyStatuses.length; i++) {
					S2cSearchFlyByCode flyStatus = flyStatuses[i];

					items[i] = flyStatus.getPcity1() + " - "
							+ flyStatus.getPcity2();
				}

				showChoiceDialog("请选择航段", new SearchFlyCodeClickListener(this,
						flyStatuses), items);
				return;
			}

			// A single segment skips the dialog and is taken directly.
			onFlightSelected(flyStatuses[0]);
		} catch (Exception e) {
			AppLog.logError("FlightNewsActivity.dealWithCodeSuccess", e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Created on the first showChoiceDialog call and reused afterwards.
	 */
	Dialog dialog;

	private StringArrayAdapter choiceAdapter;

	/**
	 * Both the flight-code choice and the segment choice use this one dialog and adapter; each
	 * call replaces the title, the items and the click listener, so the listener matches the list
	 * currently shown.
	 */
	private void showChoiceDialog(String title,
			AdapterView.OnItemClickListener onItemClickListener, String[] items) {

		if (dialog == null) {
			dialog = new Dialog(this, R.style.mdialog);
			dialog.setContentView(R.layout.service_choice);
			dialog.setCancelable(true);
		}

		TextView titleTextView = (TextView) dialog
				.findViewById(R.id.choiceTitle);

		titleTextView.setText(title);

		ListView listView = (ListView) dialog.findViewById(R.id.listItems);

		if (choiceAdapter == null) {
			choiceAdapter = new StringArrayAdapter(this, items, this);
		} else {
			choiceAdapter.setItems(items);
		}

		listView.setAdapter(choiceAdapter);
		listView.setOnItemClickListener(onItemClickListener);

		dialog.show();
	}

	/**
	 * Expects date as yyyy-MM-dd; the dashes are stripped before it goes into the request and into
	 * the signed message. Start and end cities are sent empty.
	 */
	void queryFlight(String flightCode, String date) {

		date = date.replace("-", "");

		C2sSearchFlyByCode c2sSearchFly = new C2sSearchFlyByCode();

		c2sSearchFly.setRflycode(flightCode);
		c2sSearchFly.setRdate(date);
		c2sSearchFly.setRendcity("");
		c2sSearchFly.setRstartcity("");

		String check = StringUtils.buildServiceMessage(4, getApplicationContext(),
				new String[] { flightCode, "", "", date });

		// The sign goes with the request, as at the other 300027 callers.
		RequestParams params = new RequestParams("query", "300027",
				c2sSearchFly, check);

		RequestContext ctx = new RequestContext(1,
				getString(R.string.lbs_network_version),
				S2cFlyStatusOrFlyList.class.getName(), handler);

		// An empty or "ERROR" check string blocks the request and shows a toast instead.
		if (!TextUtils.isEmpty(check) && !check.equals("ERROR")) {
			startRequest(params, ctx);
		} else {
			Toast.makeText(getApplicationContext(), "客户端数据错误",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shifts the activity's selected date, not a date taken from the flight, by offset days.
	 * Calendar rolls over month ends, so the last day of a month plus 1 gives the first of the
	 * next. An unparsable date is returned unchanged, and isPickupAvailable then rejects it.
	 */
	private String getDateByOffset(int offset) {

		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		try {
			calendar.setTime(dateFormat.parse(date));
		} catch (ParseException e) {
			return date;
		}

		calendar.add(Calendar.DAY_OF_MONTH, offset);

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * Allows a pickup only when date lies between midnight today and midnight two days later, both
	 * ends included. A day-only date parses to midnight, so today, tomorrow and the day after
	 * pass, and the third day fails. The airportCode must also equal a CityCode in the JSON list
	 * saved under TAXICITYLIST, but a missing or unparsable list lets any airport pass.
	 */
	private boolean isPickupAvailable(String airportCode, String date) {
		boolean flag = false;

		String cityList = "";

		Gson gson = new GsonBuilder().create();

		S2cTaxiCityList taxiCityList;
		S2cFastTaxiCityCode ct;

		cityList = PreferenceData.getMQString(this, "TAXICITYLIST", null);

		if (TextUtils.isEmpty(date)) {
			return false;
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

			Date queryDate, startDate, endDate;

			try {
				queryDate = dateFormat.parse(date);
			} catch (Exception e) {
				return false;
			}

			Time time = new Time();
			time.setToNow();
			time.hour = 0;
			time.minute = 0;
			time.second = 0;

			startDate = new Date(time.toMillis(true));

			// Time.toMillis normalises a monthDay past the end of the month, so adding 2 near a
			// month end still yields a valid instant.
			time.monthDay += 2;

			endDate = new Date(time.toMillis(true));

			if (startDate.getTime() <= queryDate.getTime()
					&& endDate.getTime() >= queryDate.getTime()) {

				flag = true;
			} else {
				return false;
			}

			if (TextUtils.isEmpty(cityList)) {
				return flag;
			} else {

				try {
					taxiCityList = gson.fromJson(cityList, S2cTaxiCityList.class);

					for (Iterator<S2cFastTaxiCityCode> iterator = taxiCityList
							.getFastTaxiCityCode().iterator(); iterator
							.hasNext();) {

						ct = iterator.next();

						if (airportCode.equals(ct.getCityCode())) {
							return true;
						}
					}

					// A list that parses but contains no matching code rejects the airport.
					return false;
				} catch (Exception e) {
					// an unreadable city list does not block the service
				}

				return flag;
			}
		}
	}

	/**
	 * Request 1 comes from SelectDateActivity and updates date and its label. Request 2 comes from
	 * MyTravelFlightsActivity, and its Intent is passed back unchanged once the returned flight
	 * passes the same pickup check.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {

				date = data.getStringExtra("date");

				String weekStr = StringUtils.getWeekdayName(StringUtils
						.parseDate(date));

				dateView.setText(date + "  " + weekStr);
			} else if (requestCode == 2) {
				TravelerInfo flightInfo = (TravelerInfo) data
						.getSerializableExtra("data");

				if (isPickupAvailable(flightInfo.getRemark(), flightInfo.getCardNo())) {
					setResult(RESULT_OK, data);
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "此航班暂不支持接机服务",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * The selected day as yyyy-MM-dd: set in onCreate, replaced by the date picker, and read by
	 * queryFlight and getDateByOffset.
	 */
	String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.taxi_select_flight);
		setSubtitle("接机航班");

		flightInput = (EditText) findViewById(R.id.etFlightNo);
		dateView = (TextView) findViewById(R.id.tvDate);

		// Must be set before any click, since queryFlight calls replace on it.
		date = StringUtils.getCurrentDate();

		dateView.setText(new StringBuilder(String.valueOf(date)).append("  ")
						.append(StringUtils.getWeekdayName(StringUtils.parseDate(date))).toString());

		Button querySelectedBtn = (Button) findViewById(R.id.btnQueryClick);

		querySelectedBtn.setOnClickListener(this);
		findViewById(R.id.personalFlight).setOnClickListener(this);
		findViewById(R.id.dateLayout).setOnClickListener(this);

		flightInput.setOnKeyListener(new EnterKeyListener(this,
				querySelectedBtn));
	}

	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		case R.id.btnQueryClick:

			// Input is trimmed and upper-cased before the query; an empty entry only shows a
			// toast.
			String input = flightInput.getText().toString().trim().toUpperCase();

			if (TextUtils.isEmpty(input)) {
				Toast.makeText(getApplicationContext(), "请输入航班号",
						Toast.LENGTH_SHORT).show();
				break;
			}

			queryFlight(input, date);

			break;

		case R.id.personalFlight:

			intent = new Intent(SelectFlightActivity.this,
					MyTravelFlightsActivity.class);

			intent.putExtra("fromActivity", "SelectFlightActivity");

			// Request code 2 selects the branch in onActivityResult that checks the returned
			// flight.
			startActivityForResult(intent, 2);
			break;
		case R.id.dateLayout:

			intent = new Intent(this, SelectDateActivity.class);
			intent.putExtra("date", date);
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}

}
