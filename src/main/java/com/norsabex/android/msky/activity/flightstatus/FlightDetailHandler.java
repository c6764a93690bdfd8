/*
 * Dispatches network results for FlightDetailActivity. Messages with what 1 are successes routed
 * by "requestid": flight messages are stored and then handed to the activity, boarding info opens
 * IndoorActivity or shows a toast, and ids 9 and 27 pass the whole bundle on. A what of 2 shows a
 * failure toast and 3 calls onReady.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cBoardingInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cFlightMsgs;

import com.norsabex.android.msky.activity.indoor.IndoorActivity;
import com.norsabex.android.msky.database.MessageStore;

final class FlightDetailHandler extends Handler {
    final FlightDetailActivity activity;

    FlightDetailHandler(FlightDetailActivity flightDetailActivity) {
        this.activity = flightDetailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        int i = data.getInt("requestid");
        switch (message.what) {
            case 1:
                switch (i) {
                    case 1:
                        S2cFlightMsgs s2cFlightMsgs = (S2cFlightMsgs) data.getSerializable("data");
                        // A null payload is dropped and nothing is stored.
                        if (s2cFlightMsgs != null) {
                            // Stored before the activity processes the messages, so the saved copy
                            // exists even if that processing changes the screen.
                            MessageStore.getInstance(this.activity).saveFlightMsgs(s2cFlightMsgs);
                            this.activity.dealWithFlightMsgs(s2cFlightMsgs);
                            return;
                        }
                        return;
                    case 2:
                        S2cBoardingInfo s2cBoardingInfo = (S2cBoardingInfo) data.getSerializable("data");
                        // An indoor view opens only when the floor list is non-empty; otherwise a
                        // long toast is shown instead.
                        if (s2cBoardingInfo.getFloors() != null && s2cBoardingInfo.getFloors().length != 0) {
                            String str = "";
                            // Without coordinates, fall back to the first known floor
                            if (s2cBoardingInfo.getX().doubleValue() == 0.0d && s2cBoardingInfo.getY().doubleValue() == 0.0d) {
                                // Example: x = 0, y = 0 and floors ["B1", "F1"] gives "B1"; if x =
                                // 0 but y = 5, getFloor() is used instead.
                                str = s2cBoardingInfo.getFloors()[0];
                            } else {
                                str = s2cBoardingInfo.getFloor();
                            }
                            Intent intent = new Intent(this.activity, IndoorActivity.class);
                            intent.putExtra("floor", str);
                            // currentFlipper is the page the pager is showing, so the airport
                            // comes from the flight the user is looking at.
                            intent.putExtra("airportCode", this.activity.flights[this.activity.currentFlipper].getPairport1());
                            intent.putExtra("terminal", s2cBoardingInfo.getTerminal());
                            intent.putExtra("x", s2cBoardingInfo.getX());
                            intent.putExtra("y", s2cBoardingInfo.getY());
                            intent.putExtra("floors", s2cBoardingInfo.getFloors());
                            this.activity.startActivity(intent);
                            return;
                        }
                        Toast.makeText(this.activity.getApplicationContext(), "无此登机口数据", Toast.LENGTH_LONG).show();
                        return;
                    default:
                        return;
                    // Request ids 9 and 27 hand the whole bundle to the activity unread.
                    case 9:
                        this.activity.dealWithFlipperCodeSuccess(data);
                        return;
                    case 27:
                        this.activity.dealWithCodeSuccess(data);
                        return;
                }
            // Any failure gets the same short toast, whatever the request id.
            case 2:
                Toast.makeText(this.activity, "数据获取失败!!", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                this.activity.onReady();
                return;
            default:
                return;
        }
    }
}
