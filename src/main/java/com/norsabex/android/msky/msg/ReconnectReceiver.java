/*
 * Handles the reconnect alarm broadcast. It connects only if a connection is still wanted and the
 * connection is missing or not ONLINE, so a stale alarm after shutdown or recovery does nothing.
 */
package com.norsabex.android.msky.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ReconnectReceiver extends BroadcastReceiver
{
    final PushService service;
    
    ReconnectReceiver( PushService service )
    {
        this.service = service;
    }
    
    @Override
    public final void onReceive( Context context, Intent intent )
    {
    	
        Log.e("pushtrace", "Reconnect!!");
        if ( service.connectRequested.get()
                && ( service.connection == null || service.connection
                        .getState() != ConnectionState.ONLINE ) )
        {
            service.connect();
        }
    }
}
