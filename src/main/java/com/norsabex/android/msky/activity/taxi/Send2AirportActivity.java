/*
 * Lets the user book a taxi to an airport. The departure point comes from network location or from
 * an address picked on a map screen, the destination comes from an airport picker, and the pickup
 * time comes from a popup of day, hour and minute wheels. Each location fix is sent to the server
 * as a taxi-count query, and also as a location-info query while autoLocate holds; replies go to
 * the shared handler. The wheels are static fields, so the static updateWheels can restrict them,
 * and they only exist after the time popup is first opened. Submitting validates the form and
 * sends a call-taxi request, which is immediate when orderTime is empty and scheduled otherwise.
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sCallTaxi;
import cn.hx.msky.mob.p1.c2s.param.C2sGetAroundTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cGetAirport;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTaxiAround;
import cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.activity.util.SelectAirportActivity;
import com.norsabex.android.msky.adapter.ArrayWheelAdapter;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.view.NumericWheelAdapter;
import com.norsabex.android.msky.view.OnWheelSelectedListener;
import com.norsabex.android.msky.view.WheelView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Send2AirportActivity extends AbstractActivity implements
		View.OnClickListener {

    private LinearLayout              timeContainer;

    private LinearLayout              popupContainer;

    private TextView                  confirmView;

    private PopupWindow               timePopup;

    /**
     * Static so that the static updateWheels and setHourToNextHour can reach them. They stay null
     * until onClick first builds the time popup, and onDestroy clears them only for the instance
     * that created them.
     */
    public static WheelView           dayWheel;

    public static WheelView           hourWheel;

    public static WheelView           minuteWheel;

    private TextView                  orderStatusText;

    private EditText                  airportEdit;

    /**
     * Formats only the date part of an order time; buildOrderTime appends the hour and minute.
     */
    private SimpleDateFormat          dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Chosen pickup time as "yyyy-MM-dd HH:mm". Empty means call now, which makes the submitted
     * order type 0 instead of 1.
     */
    private String                    orderTime = "";

    TextView                          addressText;

    LocationManager                   locationManager;

    EditText                          mobileEdit;

    S2cLocationInfoList               locationInfo;

    /**
     * Last network fix, used as the departure coordinates whenever no picked map address supplies
     * its own; both stay 0.0 until a fix arrives.
     */
    double                            latitude;

    double                            longitude;

    /**
     * Stores the fix in latitude and longitude and sends it to the server. A null location, which
     * getLastKnownLocation may return, sends nothing and keeps the old coordinates.
     */
    private void queryAroundTaxi(Location location) {

        if (location != null) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();

            // The location-info query is sent only until the user picks an address on the map
            // screen, which clears autoLocate; it is tagged with context code 2.
            if ((autoLocate) && (location != null)) {

                C2sGetAroundTaxi c2sGetAroundTaxi1 = new C2sGetAroundTaxi();

                c2sGetAroundTaxi1.setLatitude(latitude + "");

                c2sGetAroundTaxi1.setLongitude(longitude + "");

                startSilentRequest(new RequestParams("query",
                        "300774", c2sGetAroundTaxi1, 3),

                new RequestContext(2, null,
                        "cn.hx.msky.mob.p1.s2c.data.S2cLocationInfoList", handler));
            }
            // The taxi-count query goes out on every non-null fix, tagged with context code 0. Its
            // S2cGetTaxiAround reply is the type that showAroundTaxiCount reads from a bundle's
            // "data" entry.
            C2sGetAroundTaxi c2sGetAroundTaxi = new C2sGetAroundTaxi();

            c2sGetAroundTaxi.setLatitude(latitude + "");

            c2sGetAroundTaxi.setLongitude(longitude + "");

            startSilentRequest(new RequestParams("query", "300760",
                    c2sGetAroundTaxi, 3),

            new RequestContext(0, null,
                    "cn.hx.msky.mob.p1.s2c.data.S2cGetTaxiAround", handler));
            AppLog.logError("location", "Latitude:" + latitude + "Longitude:"
                    + longitude);
        }
    }

    /**
     * Static entry that forwards a fix to queryAroundTaxi on the given activity.
     */
    static void updateLocation(Send2AirportActivity activity, Location location) {

        activity.queryAroundTaxi(location);
    }

    /**
     * Fills the driver count into the taxi_arround_count string resource; if formatting throws,
     * the unformatted resource text is shown. A null bundle or missing data leaves the view
     * untouched.
     */
    static void showAroundTaxiCount(Send2AirportActivity activity, Bundle bundle) {

        if (bundle != null) {

            S2cGetTaxiAround taxiAround = (S2cGetTaxiAround) bundle.getSerializable("data");

            if (taxiAround != null) {

                String text = activity.getApplicationContext().getResources().getString(R.string.taxi_arround_count);

                try {

                    text = String.format(text, taxiAround.getPushDriverCount() + "");
                } catch (Exception e) {

                    e.printStackTrace();
                }

                ((TextView) activity.findViewById(R.id.tv_taxi_around_count)).setText(text);
            }
        }
    }

    /**
     * Seeds a query with the last cached network fix, then asks for network updates at most every
     * second and every 10 metres, delivered to locationListener. If the network provider is off, a
     * dialog that cannot be cancelled by back is shown, and its positive button is handled by
     * Send2AirportLocationSettingsListener.
     */
    static void startLocationUpdates(Send2AirportActivity activity) {

        activity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        activity.queryAroundTaxi(activity.locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER));

        try {

            activity.locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000L, 10.0F, activity.locationListener);

            if (!activity.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                new AlertDialog.Builder(activity).setCancelable(false)
                        .setMessage("无法获取您的位置信息，请设置！")
                        .setNegativeButton(activity.getResources().getString(R.string.dialog_cancel), null)
                        .setPositiveButton(activity.getResources().getString(R.string.dialog_ok),
                                new Send2AirportLocationSettingsListener(activity)).show();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Turns the wheel selections into {date, HH:mm, day label}. Example: the second day name, hour
     * 9 and minute "30" give {tomorrow as yyyy-MM-dd, "09:30", "明天"}. An item that fails to parse
     * counts as 0, so it shows as "00". Only the popup's confirm button calls this, so the wheels
     * exist by then.
     */
    private String[] buildOrderTime() {

        String date = "";

        Calendar calendar = Calendar.getInstance();

        // Day labels are matched by text, not by wheel index: the first name gives today, the
        // second gives tomorrow, and anything else gives two days ahead.
        if ("今天".endsWith(dayWheel.getAdapter().getItem(
                dayWheel.getCurrentItem()))) {

            try {

                date = dateFormat.format(calendar.getTime());
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if ("明天".endsWith(dayWheel.getAdapter().getItem(
                dayWheel.getCurrentItem()))) {
            try {

                calendar.add(Calendar.DATE, 1);

                date = dateFormat.format(calendar.getTime());
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {

            try {

                calendar.add(Calendar.DATE, 2);

                date = dateFormat.format(calendar.getTime());
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        int hour = 0;

        try {

            hour = Integer.parseInt(hourWheel.getAdapter().getItem(
                    hourWheel.getCurrentItem()));
        } catch (Exception e1) {

            e1.printStackTrace();
        }

        String hourTime = "";

        if (hour < 10) {

            hourTime += "0" + hour;
        } else {

            hourTime += hour;
        }

        int minute = 0;

        try {

            minute = Integer.parseInt(minuteWheel.getAdapter().getItem(
                    minuteWheel.getCurrentItem()));
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (minute < 10) {

            hourTime += ":0" + minute;
        } else {

            hourTime += ":" + minute;
        }

        String[] result = new String[3];

        result[0] = date;

        result[1] = hourTime;

        result[2] = dayWheel.getAdapter().getItem(dayWheel.getCurrentItem());

        return result;
    }

    /**
     * Full minute list in ten-minute steps. Its indices line up with currentMinuteSlot, so slot n
     * selects the mark just after the current minute; for example, 14:23 is slot 3 and selects
     * "30".
     */
    static String[] minuteValues = new String[] { "0", "10", "20", "30", "40",
            "50" };

    /**
     * Day wheel labels in order: today, tomorrow, the day after. buildOrderTime maps them back to
     * date offsets 0, 1 and 2.
     */
    static String[] dayNames = new String[] { "今天", "明天", "后天" };

    /**
     * Back is handled on release. The press is consumed and only recorded in backPressed; the
     * matching release closes the time popup if it is open, and otherwise calls handleBack. All
     * other events, including that release, still go to the default dispatch.
     */
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			backPressed = true;

		} else {

			if (backPressed && event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP) {

				backPressed = false;

				if (timePopup != null && timePopup.isShowing()) {

					dismissPopup();

				} else {

					handleBack();

				}

			}

			result = super.dispatchKeyEvent(event);

		}

		return result;

	}

	// Ten-minute slot of the current time: 1 for minutes 0-9 up to 6 for 50-59.
	private static int currentMinuteSlot() {

        int minute = Calendar.getInstance().get(Calendar.MINUTE);

		int result;

		if (0 <= minute && minute < 10) {

			result = 1;

		} else if (10 <= minute && minute < 20) {

			result = 2;

		} else if (20 <= minute && minute < 30) {

			result = 3;

		} else if (30 <= minute && minute < 40) {

			result = 4;

		} else if (40 <= minute && minute < 50) {

			result = 5;

		} else if (50 <= minute && minute < 60) {

			result = 6;

        } else {

            result = 0;
        }

		return result;

	}

	/**
	 * Hour wheel runs from next hour to 23, with the first entry selected. When the next hour is
	 * past 23, the day wheel moves to tomorrow and the hour wheel runs from 0 to 23.
	 */
	@SuppressWarnings("deprecation")
	private static void setHourToNextHour() {

        Date currentDate = new Date();

		int nextHour = currentDate.getHours() + 1;

		if (nextHour > 23) {

			dayWheel.setCurrentItem(1);

			nextHour = 0;

		}

		hourWheel.setAdapter(new NumericWheelAdapter(nextHour,
				23));

		hourWheel.setCurrentItem(0);

	}

	private void dismissPopup() {

		if (timePopup != null) {

			timePopup.dismiss();

		}

	}

    /**
     * Address picked on the map screen. Once set, it supplies the departure name and, when it has
     * a latitude, the coordinates sent with the order.
     */
    S2cBaiduMapData baiduMapData;

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {

			// Request code 100 is the airport picker launched from departAirport; the chosen
			// airport name and terminal become the destination text.
			if (resultCode == RESULT_OK && requestCode == 100) {

				Serializable airport = data.getSerializableExtra("city");

                if (airport != null) {

					S2cGetAirport city = (S2cGetAirport) airport;

					airportEdit.setText(city.getAirportName() + "  "
                            + city.getTerminal());
                }

			} else if (resultCode == RESULT_OK && requestCode == 1000) {

                // Request code 1000 is the address search screen. Picking an address clears
                // autoLocate, so later fixes only refresh the taxi count.
                Serializable d = data.getSerializableExtra("data");

                if (d != null) {

                    baiduMapData = (S2cBaiduMapData) d;

                    addressText.setText(baiduMapData.getAddress());

                    autoLocate = false;

                }

            }

        }

    }

	@Override
	public void onDestroy() {

        if (timePopup != null) {

            timePopup.dismiss();

            timePopup = null;

        }

        // The wheels are static and may already belong to a newer instance of this screen, so they
        // are cleared only when their views were created with this activity's context.
        if (dayWheel != null && dayWheel.getContext() == this) {

            dayWheel = null;

            hourWheel = null;

            minuteWheel = null;

        }

        if (locationManager != null) {

            // Unregisters the listener so location callbacks stop reaching a destroyed activity.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();

	}

    /**
     * True until a map address is picked; gates the location-info query in queryAroundTaxi.
     */
    boolean autoLocate = true;

	LocationListener locationListener = new Send2AirportLocationListener(this);

    private Handler handler = new Send2AirportHandler(this);

/**
 * Set by a back key press and cleared by the matching release in dispatchKeyEvent; a release
 * without a recorded press is not treated as back.
 */
boolean backPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.send2airport_activity);

        setSubtitle("送机服务");

		findViewById(R.id.departAirport).setOnClickListener(this);

		findViewById(R.id.getSelfLocation).setOnClickListener(this);

        findViewById(R.id.call_order_time).setOnClickListener(this);

		findViewById(R.id.submit_call_taxi).setOnClickListener(this);

        orderStatusText = (TextView) findViewById(R.id.tv_order_status);

        airportEdit = (EditText) findViewById(R.id.et_user_airport);

		addressText = (TextView) findViewById(R.id.tv_depart_address);

		mobileEdit = (EditText) findViewById(R.id.tv_user_mobile);

		// Root of the time popup, built once here. The wheel layout and the call-now button are
		// added into its wheel_popContainer the first time the popup opens. Taps on the root
		// itself fall to the default case of onClick, which closes the popup.
		timeContainer = (LinearLayout) LinearLayout.inflate(this,
				R.layout.my_trave_filter_airline_new, null);

		timeContainer.setOnClickListener(this);

		popupContainer = (LinearLayout) timeContainer
				.findViewById(R.id.wheel_popContainer);

		confirmView = (TextView) timeContainer.findViewById(R.id.btn_confirm);

		confirmView.setText("确    定");

		confirmView.setOnClickListener(this);

		timeContainer.findViewById(R.id.btn_cancel).setOnClickListener(this);

		// A TravelerInfo passed as "data" prefills the destination from its email and note fields.
		if (getIntent() != null
                && getIntent().getSerializableExtra("data") != null) {

			TravelerInfo info = (TravelerInfo) getIntent().getSerializableExtra("data");

			airportEdit.setText(info.getEmail() + " " + StringUtils.emptyIfNull(info.getNote()));

        }

        // Prefills the phone number, so AppState.currentUser must be set when this screen opens.
        mobileEdit.setText(AppState.currentUser.getPmob());

    }

	@Override
	public void onClick(View view) {

        // Any click first closes an open popup; the time button then reopens it. The call-now
        // button relies on this step alone to close it.
        if (timePopup != null && timePopup.isShowing()) {

            timePopup.dismiss();

        }

		switch (view.getId()) {

			case R.id.call_order_time:

				LinearLayout layout = timeContainer;

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the soft keyboard so it does not cover the popup.
                if (imm != null && imm.isActive() && getCurrentFocus() != null) {

                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                }

                // Built once and reused, so wheel selections survive between openings; the
                // restrictions change only when updateWheels runs.
                if (timePopup == null) {

					LinearLayout l = (LinearLayout) LinearLayout.inflate(
                            this, R.layout.taxi_time_filter, null);

					dayWheel = (WheelView) l.findViewById(R.id.wheel_day);

					hourWheel = (WheelView) l.findViewById(R.id.wheel_hour);

					minuteWheel = (WheelView) l.findViewById(R.id.wheel_minute);

					dayWheel.setAdapter(new ArrayWheelAdapter(dayNames, (byte) 0));
					dayWheel.setCurrentItem(0);
					dayWheel.addOnScrollListener(wheelScrollListener);

					hourWheel.setAdapter(new NumericWheelAdapter(0, 23));

					// Preselects the current hour by index, which equals the hour because the list
					// starts at 0; updateWheels below then replaces the list.
					hourWheel.setCurrentItem(Calendar.getInstance().get(
							Calendar.HOUR_OF_DAY));

					hourWheel.setLabel("点");

					hourWheel.addOnScrollListener(wheelScrollListener);

					minuteWheel.setAdapter(new ArrayWheelAdapter(minuteValues, (byte) 0));

					minuteWheel.setCurrentItem(currentMinuteSlot());

					minuteWheel.setLabel("分");

					// Applies the restrictions for today at once, as if the day wheel had just
					// changed.
					updateWheels(dayWheel.getId());

					popupContainer.addView(l);

					// Created only on the first opening, placed below the wheels and given the
					// confirm button's layout parameters.
					Button nowCall = new Button(getApplicationContext());

					nowCall.setLayoutParams(confirmView.getLayoutParams());

					nowCall.setText("立即叫车");

					nowCall.setTextColor(Color.WHITE);

					// The fixed id 10000 routes this button's clicks to the call-now case of
					// onClick.
					nowCall.setId(10000);

					nowCall.setBackgroundResource(R.drawable.btn_bg_call_taxi_now);

					nowCall.setOnClickListener(this);

					nowCall.setTextSize(20);

					popupContainer.addView(nowCall);

					// Full-screen popup over timeContainer, so a tap beside the wheels lands on
					// the container and closes the popup.
					timePopup = new PopupWindow(layout, LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT);

                    timePopup.setAnimationStyle(R.style.PopupAnimation);

                    timePopup.setOutsideTouchable(true);

                    timePopup.update();

                }

                timePopup.showAtLocation(view, Gravity.CENTER, 0, 0);

                break;

            case R.id.submit_call_taxi:

                boolean vaild = true;

                // Checks run in order and stop at the first empty or invalid field, showing one
                // toast: departure, then destination, then time, then phone.
                if (TextUtils.isEmpty(addressText.getText().toString())) {

                    Toast.makeText(getApplicationContext(), R.string.taxi_call_dept_err, Toast.LENGTH_SHORT).show();

                    vaild = false;

                } else if (TextUtils.isEmpty(airportEdit.getText().toString())) {

                    Toast.makeText(getApplicationContext(), R.string.taxi_call_dest_err, Toast.LENGTH_SHORT).show();

                    vaild = false;

                } else if (TextUtils.isEmpty(orderStatusText.getText().toString())) {

                    Toast.makeText(getApplicationContext(), R.string.taxi_call_time_err, Toast.LENGTH_SHORT).show();

                    vaild = false;

                } else if (TextUtils.isEmpty(mobileEdit.getText().toString())
                        || !StringUtils.isValidPhone(mobileEdit.getText().toString())) {

                    Toast.makeText(getApplicationContext(), R.string.taxi_call_phone_err, Toast.LENGTH_SHORT).show();

                    vaild = false;

                }

                if (vaild) {

                    C2sCallTaxi c2sCallTaxi = new C2sCallTaxi();

                    c2sCallTaxi.setDestAddr(airportEdit.getText().toString());

                    c2sCallTaxi.setMobile(mobileEdit.getText().toString());

                    // A map-picked address takes precedence over the located one. Its name and
                    // address are joined without a separator, and a null part becomes empty.
                    if (baiduMapData != null) {

                        c2sCallTaxi.setDeptAddr(StringUtils.emptyIfNull(baiduMapData.getName())
                                + StringUtils.emptyIfNull(baiduMapData.getAddress()));

                        // When the picked address has no latitude, the last network fix is sent
                        // instead. Only the latitude is checked, so the picked pair is used
                        // whenever a latitude is present.
                        if (TextUtils.isEmpty(baiduMapData.getLatitude()
                                )) {

                            c2sCallTaxi.setLatitude(latitude + "");

                            c2sCallTaxi.setLongitude(longitude + "");

                        } else {

                            c2sCallTaxi.setLatitude(baiduMapData
                                    .getLatitude());

                            c2sCallTaxi.setLongitude(baiduMapData
                                    .getLongitude());

                        }

                    } else {

                        c2sCallTaxi.setDeptAddr(addressText.getText()
                                .toString());

                        c2sCallTaxi.setLatitude(latitude + "");

                        c2sCallTaxi.setLongitude(longitude + "");

                    }

                    // No chosen time means an immediate call (type 0). Otherwise the type is 1 and
                    // seconds are added, so "yyyy-MM-dd 09:30" is sent as "yyyy-MM-dd 09:30:00".
                    if (TextUtils.isEmpty(orderTime)) {

                        c2sCallTaxi.setOrderType(0);

                    } else {

                        c2sCallTaxi.setOrderType(1);

                        c2sCallTaxi
                                .setUseTaxiTime(orderTime + ":00");

                    }

                    // The S2cCallTaxi reply goes to the shared handler, tagged with context code
                    // 1.
                    startRequest(new RequestParams("query",
                            "300762", c2sCallTaxi, 3),

                    new RequestContext(1, null,
                            "cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi", handler));

                }

                break;

            case R.id.btn_cancel:

                dismissPopup();

                break;

            case R.id.btn_confirm:

                String[] result = buildOrderTime();

                // Shows the day label with the time, for example "明天 09:30", while orderTime keeps
                // the concrete date for submission.
                orderStatusText.setText(result[2] + " " + result[1]);

                orderTime = result[0] + " " + result[1];

                dismissPopup();

                break;

            // Call-now button: clears orderTime so the order goes out as immediate. The popup was
            // already closed at the top of onClick.
            case 10000:

                orderStatusText.setText("立即叫车");

                orderTime = "";

                break;

            case R.id.departAirport:

                Intent g = new Intent();

                g.setClass(this, SelectAirportActivity.class);

                startActivityForResult(g, 100);

                break;

            case R.id.getSelfLocation:

                // Request code 1000 routes the picked address back to onActivityResult.
                Intent gd = new Intent(this, AdressSearchActivity.class);

                gd.putExtra("data", locationInfo);

                startActivityForResult(gd, 1000);

                break;

            default:

                // Reached by taps on the popup's background container.
                dismissPopup();

                break;

        }
    }

    /**
     * Registered on the day and hour wheels, not on the minute wheel.
     */
    OnWheelSelectedListener wheelScrollListener = new Send2AirportWheelListener(this);

    // Restricts the hour and minute wheels so that a booking for today cannot lie in the past.
    @SuppressWarnings("deprecation")
    static void updateWheels(int wheel) {
        // Only a day-wheel or hour-wheel change is handled; any other id returns without touching
        // the wheels.
        switch (wheel) {
            case R.id.wheel_day:
                // Today, with 30 or more minutes past the hour, the current hour is dropped. In
                // slot 5 (minutes 40-49) the first minute offered is 10, and in slot 6 (50-59) it
                // is 20, so at 14:45 the earliest time is 15:10. Slot 4 goes on to the hour check
                // below.
                if (dayWheel.getCurrentItem() == 0 && currentMinuteSlot() >= 4) {
                    setHourToNextHour();
                    if (currentMinuteSlot() == 5) {
                        minuteWheel.setAdapter(new ArrayWheelAdapter(new String[] { "10", "20", "30", "40", "50" }, (byte) 0));
                        minuteWheel.setCurrentItem(0);
                        return;
                    }
                    if (currentMinuteSlot() == 6) {
                        minuteWheel.setAdapter(new ArrayWheelAdapter(new String[] { "20", "30", "40", "50" }, (byte) 0));
                        minuteWheel.setCurrentItem(0);
                        return;
                    }
                    break;
                }
                // Today, earlier in the hour, the hours start at the current one, and the hour
                // check below sets the minute limits.
                if (dayWheel.getCurrentItem() == 0) {
                    Date currentDate = new Date();
                    hourWheel.setAdapter(new NumericWheelAdapter(currentDate.getHours(), 23));
                    hourWheel.setCurrentItem(0);
                    break;
                }
                // Later days allow every hour, and the hour check below then resets the minute
                // list to the full set.
                hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
                break;
            // An hour change leaves the hour list as is and only recomputes the minutes.
            case R.id.wheel_hour:
                break;
            default:
                return;
        }
        // Selected hour; it stays 0 if the item is not numeric.
        int hour = 0;
        try {
            hour = Integer.parseInt(hourWheel.getAdapter().getItem(hourWheel.getCurrentItem()));
        } catch (Exception e) {
        }
        // Re-applies the limit for minutes 40-59 when today's next hour is selected; for example,
        // at 14:52 choosing 15 offers minutes from 20.
        if (dayWheel.getCurrentItem() == 0 && currentMinuteSlot() > 4
                && hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) {
            setHourToNextHour();
            if (currentMinuteSlot() == 5) {
                minuteWheel.setAdapter(new ArrayWheelAdapter(new String[] { "10", "20", "30", "40", "50" }, (byte) 0));
                minuteWheel.setCurrentItem(0);
                return;
            }
            if (currentMinuteSlot() == 6) {
                minuteWheel.setAdapter(new ArrayWheelAdapter(new String[] { "20", "30", "40", "50" }, (byte) 0));
                minuteWheel.setCurrentItem(0);
                return;
            }
        }
        // Today's current hour keeps only marks more than 20 minutes ahead: 14:05 offers 30, 40
        // and 50; 14:15 offers 40 and 50; 14:25 offers 50. From minute 30 on, the hour list moves
        // to the next hour and the minute list is left unchanged.
        if (dayWheel.getCurrentItem() == 0 && hour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            String[] minutes = null;
            switch (currentMinuteSlot()) {
                case 1:
                    minutes = new String[] { "30", "40", "50" };
                    break;
                case 2:
                    minutes = new String[] { "40", "50" };
                    break;
                case 3:
                    minutes = new String[] { "50" };
                    break;
                case 4:
                case 5:
                case 6:
                    setHourToNextHour();
                    break;
                default:
                    break;
            }
            if (minutes != null) {
                minuteWheel.setAdapter(new ArrayWheelAdapter(minutes, (byte) 0));
                minuteWheel.setCurrentItem(0);
            }
        } else {
            // Any other hour or day gets the full list, reset to :00.
            minuteWheel.setAdapter(new ArrayWheelAdapter(minuteValues, (byte) 0));
            minuteWheel.setCurrentItem(0);
        }
    }

    @Override
	protected void onResume() {

		super.onResume();

        // Deferred by 300 ms through the activity's handler, and posted again on every resume.
        handler.postDelayed(new Send2AirportLoadRunnable(this), 300L);

    }

}
