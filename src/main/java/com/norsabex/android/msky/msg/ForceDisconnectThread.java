package com.norsabex.android.msky.msg;

final class ForceDisconnectThread extends Thread
{
    ForceDisconnectThread(XmppPushConnection owner )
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
        
        owner.cancelAlarms();
        
        owner.setCurrentState( ConnectionState.DISCONNECTED);
        
        // no need to handle future state changes in here as they will be
        // handled in the stateChanged listener
        synchronized ( owner.lock )
        {
            if ( owner.currentThread == this )
            {
                owner.currentThread = null;
            }
        }
    }
}
