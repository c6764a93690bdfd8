package com.norsabex.android.msky.msg;

final class ConnectionEventListener implements org.b.b.e.g
{
    ConnectionEventListener( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
      
}
