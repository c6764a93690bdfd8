package com.norsabex.android.msky.msg;

final class ConnectionCallback implements org.b.a.j
{
    ConnectionCallback( XmppPushConnection owner)
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    
    @Override
    public final void a()
    {
        owner.setCurrentState( ConnectionState.OFFLINE );
    }
    
    @Override
    public final void b()
    {
        owner.cancelAlarms();
        owner.setCurrentState( ConnectionState.DISCONNECTED );
    }
    
}
