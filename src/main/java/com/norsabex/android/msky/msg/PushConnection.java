/*
 * Connection contract that PushService drives: state requests, current state, ping, close and a
 * change listener.
 */
package com.norsabex.android.msky.msg;

interface PushConnection
{
    void ping();
    
    void close();
    
    void setState( ConnectionState state );

    ConnectionState getState();
    
    void setListener( StateListener listener );
}
