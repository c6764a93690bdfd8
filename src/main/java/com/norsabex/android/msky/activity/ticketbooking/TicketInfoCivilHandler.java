/*
 * Routes parsed replies for the domestic ticket detail screen to the matching static callback of
 * TicketInfoAcitivyCivil, using the requestid carried in the reply bundle.
 */
package com.norsabex.android.msky.activity.ticketbooking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**国内明细查询*/
final class TicketInfoCivilHandler extends Handler {
    final TicketInfoAcitivyCivil activity;

    TicketInfoCivilHandler(TicketInfoAcitivyCivil activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // getInt returns 0 when the bundle has no requestid, so such a reply goes to the flight
        // status callback.
        int requestId = bundle.getInt("requestid");
        // Only what 1 is handled. The bundle's requestid then picks the callback: 0 flight status,
        // 1 plane detail, 2 stops. Other ids are dropped.
        switch(msg.what) {
        case 1:
            if(requestId == 0) {
                TicketInfoAcitivyCivil.handleFlightStatusResponse(activity, bundle);
                break;
            }
            if(requestId == 1) {
                TicketInfoAcitivyCivil.handlePlaneDetailResponse(activity, bundle);
                break;
            }
            if(requestId == 2) {
                TicketInfoAcitivyCivil.handleStopResponse(activity, bundle);
            }
            break;
        }
    }
}
