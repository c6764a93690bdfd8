/*
 * Pickup form that collects flight, destination and phone, then sends a call-taxi request.
 * onCreate binds the views; if the launching intent carries no flight data, it silently requests
 * an existing trip. Flight and destination come back through onActivityResult from the flight
 * picker (request 1) and the address search (request 1000). Network location fixes drive
 * requestAroundTaxi. All server requests here name responseHandler as receiver, and showAroundTaxi
 * and showTaxiTrip each read a response bundle under key "data".
 */
package com.norsabex.android.msky.activity.taxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sCallTaxi;
import cn.hx.msky.mob.p1.c2s.param.C2sGetAroundTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cBaiduMapData;
import cn.hx.msky.mob.p1.s2c.data.S2cGetTaxiAround;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiTtrip;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.TravelerInfo;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.io.Serializable;

import org.osmdroid.util.GeoPoint;

public class Pickup2AirportAcitivity extends AbstractActivity implements
        View.OnClickListener {

    TextView flightNoText;
    TextView departureText;
    TextView timeText;
    Button callButton;
    /**
     * Set from the launching intent or the flight picker. The id fills the flight number, address
     * plus note the departure, cardNo the date, and city the clock part of the time.
     */
    TravelerInfo flightInfo;
    S2cBaiduMapData destination;
    EditText phoneInput;
    LocationManager locationManager;

    private TextView destinationText;

    private Handler responseHandler = new PickupResultHandler(this);

    LocationListener locationListener = new PickupLocationListener(this);
    
    /**
     * Set by showTaxiTrip and cleared when a flight is picked, so the call request carries a trip
     * id only while it is non-null.
     */
    S2cTaxiTtrip tripInfo;

    void requestAroundTaxi(Location location) {
        // A null location, e.g. no last known network fix, sends nothing; coordinates go out as
        // decimal strings.
        if (location!=null) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        C2sGetAroundTaxi param = new C2sGetAroundTaxi();

        param.setLatitude(latitude + "");
        param.setLongitude(longitude + "");
        startSilentRequest(new RequestParams("query", "300760", param,
                3), new RequestContext(
                0, null,
                "cn.hx.msky.mob.p1.s2c.data.S2cGetTaxiAround", responseHandler));
        // Logs the coordinates at error level under the tag "location".
        AppLog.logError("location", "Latitude:" + latitude + "Longitude:"
        + longitude);
        }
    }

    // shows the number of drivers around from the server response
    void showAroundTaxi(Bundle bundle) {
        // A null bundle or a missing "data" entry leaves the driver text unchanged.
        if (bundle != null) {
            S2cGetTaxiAround around = (S2cGetTaxiAround) bundle.getSerializable("data");
            if (around != null) {
                String text = getApplicationContext().getResources().getString(
                        R.string.taxi_around_driver_count);
                try {
                    // The resource is a format pattern given the count as a string. If the pattern
                    // does not accept it, the exception is printed and the unformatted resource
                    // text is shown.
                    text = String.format(text, around.getPushDriverCount() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) findViewById(R.id.call_taxi_pickup_around_text)).setText(text);
            }
        }
    }

    // fills the form from a trip returned by the server
    void showTaxiTrip(Bundle bundle) {
        // bundle must be non-null here, unlike in showAroundTaxi.
        tripInfo = (S2cTaxiTtrip) bundle.getSerializable("data");
        // A trip id of 0 leaves the form unfilled, but tripInfo still holds the object, and its id
        // 0 is later sent with the call request.
        if (tripInfo != null && tripInfo.getTripId() != 0L) {
            flightNoText.setText(tripInfo.getFlightNo());
            departureText.setText(tripInfo.getDeptAddr());
            timeText.setText(tripInfo.getUseTaxiTime());
            phoneInput.setText(tripInfo.getMobile());
            findViewById(R.id.call_taxi_pickup_flight_info_layout).setVisibility(View.VISIBLE);
        }
    }

    void startLocationUpdates() {
        locationManager = (LocationManager) getSystemService("location");
        // Seeds the driver count from the last known fix before updates arrive; this call is
        // outside the try below.
        requestAroundTaxi(locationManager.getLastKnownLocation("network"));
        try {
            // Updates arrive at most every 1000 ms and after at least 10 m of movement.
            locationManager.requestLocationUpdates("network", 1000L, 10.0F,
                    locationListener);
            // Registration happens even when the provider is off; the dialog only prompts the
            // user.
            if (!locationManager.isProviderEnabled("network")) {
                // network location is off: ask the user to enable it
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("无法获取您的位置信息，请设置！")
                        .setNegativeButton(getResources().getString(R.string.dialog_negative), null)
                        .setPositiveButton(getResources().getString(R.string.dialog_positive),
                                new LocationSettingsClickListener(this))
                        .show();
            }
        } catch (Exception e) {
            // Failures inside the try, such as a SecurityException from registration, are printed
            // and the screen continues without updates.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the intent carries "data". The phone field is filled from the current
     * user either way, so AppState.currentUser must be non-null.
     */
    private boolean fillFlightInfo() {
        boolean filled = false;
        if (getIntent() != null && getIntent().getSerializableExtra("data")!=null) {
            flightInfo = (TravelerInfo) getIntent().getSerializableExtra(
                    "data");
            flightNoText.setText(flightInfo.getId());
            departureText.setText(flightInfo.getAddress() + " "
                    + StringUtils.emptyIfNull(flightInfo.getNote()));
            String flightDate = flightInfo.getCardNo();
            try {
				// Keeps the date from its sixth character, e.g. "YYYY-MM-DD" becomes "MM-DD". A
				// null or shorter value throws, is ignored, and the original is shown.
				flightDate=flightDate.substring(5);
			} catch (Exception e) {
			}
            
            timeText.setText(flightDate + " "
                    + flightInfo.getCity());
            findViewById(R.id.call_taxi_pickup_flight_info_layout).setVisibility(View.VISIBLE) ;
            filled = true;
        }
        phoneInput.setText(AppState.currentUser.getPmob());
        return filled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, data must be non-null for either request code.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            flightInfo = (TravelerInfo) data.getSerializableExtra("data");
            flightNoText.setText(flightInfo.getId());
            departureText.setText(flightInfo.getAddress() + " "
                    + StringUtils.emptyIfNull(flightInfo.getNote()));
            
            String flightDate = flightInfo.getCardNo();
            try {
				flightDate=flightDate.substring(5);
			} catch (Exception e) {
			}
            
            timeText.setText(flightDate + " "
                    + flightInfo.getCity());
            findViewById(R.id.call_taxi_pickup_flight_info_layout).setVisibility(View.VISIBLE) ;
            // A newly picked flight drops any server trip, so the next call request carries no old
            // trip id.
            tripInfo=null;
        }
        if (Activity.RESULT_OK == resultCode && requestCode == 1000) {
            Serializable destinationData = data.getSerializableExtra("data");
            // A result without "data" keeps the previous destination.
            if (destinationData != null) {
                destination = (S2cBaiduMapData) destinationData;
                destinationText.setText(destination.getAddress());
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_taxi_pickup_flight_id_layout:
                // 选择航班号
                Intent intent = new Intent(this, SelectFlightActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.call_taxi_pickup_destination_layout:
                // 选择目的地
                Intent intent2 = new Intent(this, AdressSearchActivity.class);
                startActivityForResult(intent2, 1000);
                break;
            case R.id.call_taxi_pickup_button:
                // 发送接机请求
                boolean isOk = true;
                // Checks run in order (flight, destination, time, phone) and stop at the first
                // failure, so at most one toast shows.
                if (TextUtils.isEmpty(flightNoText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), R.string.flight_no_is_err, Toast.LENGTH_SHORT).show();
                    isOk = false;
                } else if (TextUtils.isEmpty(destinationText.getText()
                        .toString())) {
                    Toast.makeText(getApplicationContext(), R.string.taxi_destination_is_err, Toast.LENGTH_SHORT).show();
                    isOk = false;
                } else if (TextUtils
                        .isEmpty(timeText.getText().toString())) {
                    Toast.makeText(getApplicationContext(), R.string.flight_time_is_err, Toast.LENGTH_SHORT).show();
                    isOk = false;
                } else if (TextUtils.isEmpty(phoneInput.getText().toString())
                        ||!StringUtils.isValidPhone(phoneInput.getText().toString())) {
                    Toast.makeText(getApplicationContext(), R.string.taxi_mob_is_err, Toast.LENGTH_SHORT).show();
                    isOk = false;
                }

                if (true == isOk) {
                    C2sCallTaxi param = new C2sCallTaxi();
                    
                    // Without flightInfo, e.g. when the form was filled from a server trip, the
                    // request gets no flight number, time, date or coordinates.
                    if(flightInfo!=null)
                    {
                    	param.setFlightNo(flightInfo.getId());
                    	// Date, a space, the clock part from getCity(), then ":00"; e.g. cardNo
                    	// "D" and city "HH:MM" give "D HH:MM:00".
                    	String time=flightInfo.getCardNo()+" "+flightInfo.getCity()+":00";
                    	
                    	param.setUseTaxiTime(time);
                    	param.setFlightDate(flightInfo.getCardNo());
                    	// 坐标
                      GeoPoint airportInfo = null; 
                      try {
                        // The getInstance result is unused; the lookup uses getRemark() as its
                        // key. An unknown key or any error leaves airportInfo null and the
                        // coordinates unset.
                        AirportDataStore.getInstance(getApplicationContext());
                        airportInfo = AirportDataStore.getAirportInfo(flightInfo.getRemark()).getGeoPoint();
                      } catch (Exception e) {
                        
                      }

                      if(airportInfo !=null)
                      {
                    	  param.setLatitude(airportInfo.getLatitude()+"");
                    	  param.setLongitude(airportInfo.getLongitude()+"") ;
                      }
                    	
                    }

                    param.setMobile(phoneInput.getText().toString());
                    if(destination !=null)
                    	param.setDestAddr(StringUtils.emptyIfNull(destination.getName()) + StringUtils.emptyIfNull(destination.getAddress()));
                    
                    // Sends the trip id only while tripInfo is non-null, including an id of 0.
                    if (tripInfo!=null) {
						param.setTripId(tripInfo.getTripId());
					}
                    
                    param.setOrderType(1);
                    
                    startRequest(new RequestParams("query", "300762", param,
                            3), new RequestContext(
                            3, null,
                            "cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi", responseHandler));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // locationManager is assigned only in startLocationUpdates, so that must have run before
        // destroy or this throws NullPointerException.
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_taxi_pickup_activity);
        setSubtitle("接机服务");
        flightNoText = (TextView) findViewById(R.id.call_taxi_pickup_flight_id);
        destinationText = (TextView) findViewById(R.id.call_taxi_pickup_destination);
        phoneInput = (EditText) findViewById(R.id.call_taxi_pickup_number);
        departureText = (TextView) findViewById(R.id.call_taxi_pickup_departure_address);
        timeText = (TextView) findViewById(R.id.call_taxi_pickup_to_airport_time);
        callButton = (Button) findViewById(R.id.call_taxi_pickup_button);
        callButton.setOnClickListener(this);
        findViewById(R.id.call_taxi_pickup_flight_id_layout).setOnClickListener(
                this);
        findViewById(R.id.call_taxi_pickup_destination_layout)
                .setOnClickListener(this);

        // Heights below 900, as stored in AppState, hide the bottom layout.
        if(AppState.screenHeight < 900)
        	findViewById(R.id.call_taxi_pickup_bottom_layout).setVisibility(View.GONE);
        
        // An existing trip is requested only when the intent has no flight data; its reply goes to
        // responseHandler.
        if (!fillFlightInfo()) {
            Pickup2AirportParam param = new Pickup2AirportParam(this);
            startSilentRequest(new RequestParams("query", "300761", param,
                    3), new RequestContext(
                    1, null,
                    "cn.hx.msky.mob.p1.s2c.data.S2cTaxiTtrip", responseHandler));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on the main thread, runOnUiThread runs PickupRunnable immediately, on every
        // resume.
        runOnUiThread(new PickupRunnable(this));
    }

}
