/*
 * Worker that carries out a requested disconnect. It takes over as the owner's current thread the
 * same way the connect worker does, closes the XMPP connection and cancels the 30-second
 * disconnect timeout.
 */
package com.norsabex.android.msky.msg;

final class ManualDisconnectThread extends Thread
{
    final XmppPushConnection owner;
    
    
    ManualDisconnectThread(XmppPushConnection owner)
    {
        this.owner = owner;
    }
    
    
    @Override
    public final void run()
    {
        // stop the previous worker thread, if any, and take its place
        synchronized ( owner.lock )
        {
            if ( owner.currentThread == null )
            {
                owner.currentThread = this;
            }
            else
            {
                try
                {
                    owner.currentThread.interrupt();
                    owner.currentThread.join( 50 );
                }
                catch ( InterruptedException e )
                {
                }
                finally
                {
                    owner.currentThread = this;
                }
            }
        }
        
        owner.xmppConnection.disconnect();
        // Only the timeout alarm is cancelled here, and the repeating ping alarm is left alone.
        owner.alarmManager.cancel( owner.pongTimeoutPendingIntent );
        synchronized ( owner.lock )
        {
            if ( owner.currentThread == this )
            {
                owner.currentThread = null;
            }
        }
        // requestedState holds the latest setState request. If that request was ONLINE, it is
        // passed on again through setState, which acts on whatever currentState is by then.
        if ( owner.requestedState == ConnectionState.ONLINE )
        {
            owner.setState( ConnectionState.ONLINE );
        }
        
    }
}
