/*
 * Runs when a ping, connect or disconnect timeout alarm goes off before it was cancelled. It stops
 * both alarms and reports DISCONNECTED so the state listener can arrange a reconnect.
 */
package com.norsabex.android.msky.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PongTimeoutReceiver extends BroadcastReceiver
{
    PongTimeoutReceiver( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    
    @Override
    public final void onReceive( Context context, Intent intent )
    {
        owner.cancelAlarms();
        
        owner.setCurrentState( ConnectionState.DISCONNECTED );
    }
    final XmppPushConnection owner;
}
