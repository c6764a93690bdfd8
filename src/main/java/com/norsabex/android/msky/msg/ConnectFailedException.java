/*
 * Checked exception that connectToServer throws when connecting to or logging in to the XMPP
 * server fails.
 */
package com.norsabex.android.msky.msg;

final class ConnectFailedException extends Exception
{
    public ConnectFailedException( String message )
    {
        super( message );
    }
    
    public ConnectFailedException( String message, Throwable t )
    {
        super( message, t );
    }
}
