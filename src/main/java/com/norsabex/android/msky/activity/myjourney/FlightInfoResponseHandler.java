/*
 * Dispatches network replies for FlightInfoActivity, first by message what and then by the
 * "requestid" int in the bundle. On what 1 it forwards the reply to FlightInfoActivity's static
 * helpers, syncs stored travel data, or shows a confirmation dialog before check-in. On what 2 it
 * logs a failed response. It then either opens AirPortInOut for the airport picked by the click
 * listeners, or reports the failure for requests 1 and 2. It reads the activity fields travelSub,
 * checkinMode, cancelCheckinAvailable, homeCityCode, pendingCode and initialized2, which must be
 * set before the reply is handled.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTravel;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.airport.AirPortInOut;
import com.norsabex.android.msky.activity.checkin.NotCheckinRightNow;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.UserDataSync;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 行程单异步请求的handler
 */
final class FlightInfoResponseHandler extends Handler {
	FlightInfoResponseHandler(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void handleMessage(final Message message) {
		final Bundle responseBundleData = message.getData();// 获取数据
		// getInt returns 0 when "requestid" is absent, so such a reply falls into the requestId 0
		// branch of case 2.
		int requestId = responseBundleData.getInt("requestid");// 获取请求ID
		switch (message.what) {// 处理响应
		case 1:
			if (requestId == 1) {
				// Requests 1 and 3 hand the whole reply bundle to the activity helpers unchanged.
				FlightInfoActivity.goToItineraryDetail(this.activity, responseBundleData);
			} else if (requestId == 2) {
				// A confirmation dialog is shown only when checkinMode is "1" and cancelling is
				// allowed; otherwise check-in starts directly. checkinMode must be non-null.
				if (this.activity.checkinMode.equals("1")
						&& this.activity.cancelCheckinAvailable) {
					SimpleDialogFragment.createBuilder(
									this.activity
											.getApplicationContext(),
									this.activity.getSupportFragmentManager())
							.setTitle(R.string.tip)
							.setMessage(
									(CharSequence)"确认要取消值机")
							.setPositiveButtonText(R.string.dialog_ok)
							.setNegativeButtonText(R.string.dialog_cancel)
							.show();
				} else {
					FlightInfoActivity.goToCheckin(this.activity);
				}
			} else if (requestId == 3) {
				FlightInfoActivity.goToFlightStatus(this.activity, responseBundleData);
			} else if (requestId == 5) {
				// Stored data is synced only when the reply carries an S2cTravel; the activity
				// finishes either way.
				if (responseBundleData.getSerializable("data") != null) {
					S2cTravel travel = (S2cTravel) responseBundleData
							.getSerializable("data");
					UserDataSync.syncContextTravelData(
					this.activity.getApplicationContext(),
							travel.getPtraveldata());
					UserDataSync.applyTripStat(travel
							.getPtripstat());
				}

				this.activity.finish();
			} else if (requestId == 6) {
				// message.getData() returns the same bundle already read into responseBundleData.
				FlightInfoActivity.onTripMsgsReceived(this.activity,
						message.getData());
			}
			break;
		case 2:
			AppLog.logDebug("FlightInfoActivity",
					"selectClick()  response faill");
			// Request 0 is handled only on this path. The reply bundle is reused as the extras for
			// AirPortInOut, tagged with type 100 and the clicked airport code.
			if (requestId == 0) {
				responseBundleData.putInt("type", 100);
				responseBundleData.putString("airport_code",
						this.activity.homeCityCode);
				boolean lookupSucceeded = true;
				// When pendingCode (the airport name) is empty, looks up the airport name for the end that was clicked.
				// Any Throwable from the lookup stops the screen from opening.
				if ((TextUtils.isEmpty(this.activity.pendingCode))
						&& (this.activity.travelSub != null)) {
					String airport = null;
					try {
						if (this.activity.initialized2)
							airport = AirportDataStore.getInstance(
									this.activity.getApplicationContext())
									.getAirportInfo(
											this.activity.travelSub
													.getPbegaddress())
									.getName();
						else
							airport = AirportDataStore.getInstance(
									this.activity.getApplicationContext())
									.getAirportInfo(
											this.activity.travelSub
													.getPendaddress())
									.getName();
						// An empty lookup result leaves pendingCode unchanged.
						if (!TextUtils.isEmpty(airport))
							this.activity.pendingCode = airport;
					} catch (Throwable ignore) {
						// For example, if getAirportInfo returned null, getName would throw and
						// land here. That stops AirPortInOut from opening, with no message shown.
						lookupSucceeded = false;
					}
				}
				if (lookupSucceeded) {
					final Intent airportIntent = new Intent();
					airportIntent.setClass(this.activity,
							AirPortInOut.class);
					// The home city code is saved to preferences under "AirPortHomeCityCode" and
					// is also passed in the extras as "airport_code".
					PreferenceData.putMQString(
							this.activity.getApplicationContext(),
							"AirPortHomeCityCode",
							this.activity.homeCityCode);
					airportIntent
							.putExtras(responseBundleData);
					this.activity.startActivity(airportIntent);
				}
			} else {
				// Failed requests other than 0, 1 and 2 are ignored.
				if (requestId == 1) {
					Toast.makeText(this.activity, "没有行程单信息",
							Toast.LENGTH_SHORT).show();
				} else if (requestId == 2) {
					Intent intent = new Intent();
					intent.setClass(this.activity,
							NotCheckinRightNow.class);
					intent.putExtra("startActivity", "MainActivity");
					// Without travelSub the screen still opens, with only the "startActivity"
					// extra.
					if (this.activity.travelSub != null) {
						String begAddress = this.activity.travelSub
								.getPbegaddress();
						// Expects a flight number of at least two characters and sends the first
						// two as "airline", e.g. "AB1234" gives "AB". A shorter or null number
						// throws.
						intent.putExtra("airline",
								this.activity.travelSub.getPflynum()
										.substring(0, 2));
						intent.putExtra("airport", begAddress);
						// checkinMode is passed unchanged as "iscancel".
						intent.putExtra("iscancel",
								this.activity.checkinMode);
					}
					this.activity.startActivity(intent);
				}
			}
			break;
		}
	}
}
