/*
 * Broadcast receiver for the repeating ping alarm; each alarm makes the owning connection send a
 * keep-alive ping.
 */
package com.norsabex.android.msky.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PingReceiver extends BroadcastReceiver
{
    PingReceiver( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    
    @Override
    public final void onReceive( Context context, Intent intent )
    {
        owner.ping();
    }
    
    final XmppPushConnection owner;
}
