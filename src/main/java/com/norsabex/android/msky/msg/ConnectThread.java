/*
 * Background worker that runs one connection attempt for an XmppPushConnection. Under the owner's
 * lock it interrupts whichever worker the owner records as current, waits briefly for it, and
 * records itself instead. A failed attempt cancels the ping and timeout alarms and reports
 * DISCONNECTED, which lets the state listener decide on a retry.
 */
package com.norsabex.android.msky.msg;

final class ConnectThread extends Thread
{
    ConnectThread( XmppPushConnection owner )
    {
        this.owner = owner;
    }
    
    final XmppPushConnection owner;
    
    
    @Override
    public final void run()
    {
        // stop the previous worker thread, if any, and take its place
        synchronized ( owner.lock )
        {
            if ( owner.currentThread == null)
            {
                owner.currentThread = this;
            }
            else
            {
                try
                {
                    owner.currentThread.interrupt();
                    // join waits at most 50 ms, so the old worker may still be running afterwards,
                    // but it no longer counts as current.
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
        
        try
        {
            owner.connectToServer();
        }
        catch ( IllegalArgumentException e )
        {
            owner.cancelAlarms();
            
            owner.setCurrentState( ConnectionState.DISCONNECTED );
        }
        catch ( ConnectFailedException e )
        {
            owner.cancelAlarms();
            
            owner.setCurrentState( ConnectionState.DISCONNECTED );
        }
        finally
        {
            // Cancels the 63-second connection timeout that setState armed, whether the attempt
            // succeeded or failed.
            owner.alarmManager.cancel( owner.pongTimeoutPendingIntent );
            synchronized ( owner.lock )
            {
                // Clears the slot only if no newer worker has replaced this one in the meantime.
                if ( owner.currentThread == this )
                {
                    owner.currentThread = null;
                }
            }
        }
    }
}
