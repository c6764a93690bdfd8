/*
 * Smack connection listener that turns the connection's close events into state changes on the
 * owning XmppPushConnection.
 */
package com.norsabex.android.msky.msg;

import org.jivesoftware.smack.ConnectionListener;

final class ConnectionCallback implements ConnectionListener
{
    ConnectionCallback( XmppPushConnection owner)
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    
    @Override
    public final void connectionClosed()
    {
        // A normal close maps to OFFLINE, which StateChangeHandler ignores, so no reconnect is
        // scheduled.
        owner.setCurrentState( ConnectionState.OFFLINE );
    }
    
    @Override
    public final void connectionClosedOnError( Exception e )
    {
        // An error close stops the ping cycle and reports DISCONNECTED, so StateChangeHandler
        // chooses between waiting for the network and a delayed reconnect.
        owner.cancelAlarms();
        owner.setCurrentState( ConnectionState.DISCONNECTED );
    }
    
    // Smack's own reconnection is switched off, so these are never called.
    @Override
    public final void reconnectingIn( int seconds )
    {
    }
    
    @Override
    public final void reconnectionSuccessful()
    {
    }
    
    @Override
    public final void reconnectionFailed( Exception e )
    {
    }
    
}
