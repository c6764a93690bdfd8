/*
 * Reacts to each state change of PushService's connection to drive reconnection. ONLINE resets the
 * back-off. DISCONNECTED moves to RECONNECT_NETWORK when no network is connected. If a network is
 * connected and a connection is wanted, DISCONNECTED moves to RECONNECT_DELAYED and sets a wake-up
 * alarm on the service's reconnect intent. All other states are ignored.
 */
package com.norsabex.android.msky.msg;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class StateChangeHandler implements StateListener
{
    final PushService service;
    
    
    
    StateChangeHandler( PushService service )
    {
        this.service = service;
    }
    
    @Override
    public final void onStateChanged()
    {
        switch ( service.connection.getState() )
        {
            
            case ONLINE:
                service.reconnectDelaySeconds = 5;
                break;
            
            case DISCONNECTED:
                ConnectivityManager connectivityMgr = ( ConnectivityManager ) service.getApplicationContext().getSystemService( Context.CONNECTIVITY_SERVICE );
                NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnected();
                
                if ( !isConnected )
                {
                    // Waits for the connectivity receiver's reconnect action rather than retrying
                    // without a network.
                    service.connection.setState( ConnectionState.RECONNECT_NETWORK );
                }
                else if ( service.connectRequested.get() )
                {
                    // This nested state change calls the handler again, and the handler ignores
                    // reconnect states.
                    service.connection.setState( ConnectionState.RECONNECT_DELAYED );
                    
                    ( ( AlarmManager ) service.getSystemService( Service.ALARM_SERVICE ) ).set(
                            AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                                    + service.reconnectDelaySeconds * 1000, service.reconnectAlarmIntent );
                    
                    // double the delay, capped at 30 minutes
                    service.reconnectDelaySeconds = service.reconnectDelaySeconds * 2 > 1800 ? 1800
                            : service.reconnectDelaySeconds * 2;
                }
            
        }
    }
    
}
