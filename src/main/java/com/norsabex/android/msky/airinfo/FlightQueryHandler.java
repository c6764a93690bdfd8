/*
 * Receives reply messages for FlightQueryFragment and passes the reply bundle to
 * handleFlightResult. Only a message whose what is 1 and whose bundle gives requestid 0 is
 * forwarded. Every other combination is dropped without any action.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class FlightQueryHandler extends Handler
{

    final FlightQueryFragment fragment;

    FlightQueryHandler(FlightQueryFragment flightQueryFragment)
    {
        super();
        fragment = flightQueryFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        // getData returns an empty bundle when none was set, and getInt then yields 0. A what-1
        // message with no data is therefore still forwarded, with an empty bundle.
        int i = bundle.getInt("requestid");
        switch(message.what)
        {
        case 1:
            switch(i)
            {
            case 0:
                fragment.handleFlightResult(bundle);
                return;

            default:
                return;
            }

        default:
            break;
        }
    }
}
