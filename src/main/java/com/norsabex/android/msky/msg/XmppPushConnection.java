package com.norsabex.android.msky.msg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

import com.norsabex.android.msky.util.prefs.LoginCredentials;

import org.b.a.ah;
import org.b.a.ai;
import org.b.a.g_2;
import org.b.a.h_2;

final class XmppPushConnection implements PushConnection
{
    ai xmppConnection;
    Service service;
    AlarmManager alarmManager;
    String pendingPingId;
    Thread currentThread;
    private final Intent pongTimeoutIntent = new Intent( "com.norsabex.PONG_TIMEOUT_ALARM" );
    PendingIntent pongTimeoutPendingIntent;
    private final Intent pingIntent = new Intent( "com.norsabex.PING_ALARM" );
    private PendingIntent pingPendingIntent;
    PowerManager.WakeLock wakeLock;
    Object lock = new Object();
    ConnectionState requestedState = ConnectionState.OFFLINE;
    private ConnectionState currentState = ConnectionState.OFFLINE;
    private StateListener listener;
    private org.b.a.n msgPacketListener;
    private org.b.a.n pongPacketListener;
    private org.b.a.j connectionListener;
    
    static
    {
        org.b.a.f.d pm = org.b.a.f.d.a();
        pm.b( "delay", "urn:xmpp:delay",
                new org.b.b.d.a_2() );
        pm.b( "x", "jabber:x:delay", new org.b.b.d.a_2() );
        pm.b( "received", "urn:xmpp:receipts",
                new org.b.b.e.b_2() );
        pm.b( "request", "urn:xmpp:receipts",
                new org.b.b.e.f() );
        
        pm.a( "ping", "urn:xmpp:ping", new org.b.b.c.b.a_2() );
        ah.c();
        
    }
    
    
    public XmppPushConnection( Service service )
    {
        this.service = service;
        alarmManager = ( AlarmManager ) this.service.getSystemService( Service.ALARM_SERVICE );
        PowerManager powerMgr = ( PowerManager ) this.service.getSystemService( Service.POWER_SERVICE );
        wakeLock =  powerMgr.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "PUSH WakeLock1") ;
    }
    
    final void setCurrentState( ConnectionState currentState)
    {
        if ( currentState != this.currentState )
        {
            this.currentState = currentState;
            if ( listener != null )
            {
                listener.onStateChanged();
            }
        }
    }
    
    final void cancelAlarms()
    {
        alarmManager.cancel( pingPendingIntent );
        alarmManager.cancel( pongTimeoutPendingIntent );
    }
    
    
    private void scheduleTimeout( long delay, String pingId)
    {
        pendingPingId = pingId;
        alarmManager.set( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
                pongTimeoutPendingIntent );
    }
    @Override
    public final ConnectionState getState()
    {
        return currentState;
    }
    
    @Override
    public final void setState( ConnectionState state )
    {
        requestedState = state;
        if ( state != currentState )
        {
            switch ( state )
            {
                case OFFLINE:
                    switch ( currentState )
                    {
                        case RECONNECT_NETWORK: case RECONNECT_DELAYED:
                            setCurrentState( ConnectionState.OFFLINE );
                            break;
                        case CONNECTING:
                        case ONLINE:
                            setCurrentState( ConnectionState.DISCONNECTING );
                            scheduleTimeout( 1000 * 30, "manual disconnect" );
                            new ManualDisconnectThread( this ).start();
                            break;
                    }
                    break;
                case ONLINE:
                    switch ( currentState )
                    {
                        case RECONNECT_NETWORK: case RECONNECT_DELAYED:
                        case OFFLINE:
                            setCurrentState( ConnectionState.CONNECTING );
                            scheduleTimeout( 1000 * 63, "connection" );
                            new ConnectThread( this ).start();
                            break;
                    }
                    break;
                case DISCONNECTED:
                    if ( currentState == ConnectionState.ONLINE)
                    {
                        setCurrentState( ConnectionState.DISCONNECTING);
                        scheduleTimeout( 1000 * 30, "forced disconnect");
                        new ForceDisconnectThread( this ).start();
                    }
                    break;
                case RECONNECT_NETWORK: case RECONNECT_DELAYED:
                    if ( (currentState == ConnectionState.DISCONNECTED)
                    		|| (currentState == ConnectionState.RECONNECT_NETWORK) 
                    		|| (currentState == ConnectionState.RECONNECT_DELAYED) )
                    {
                        setCurrentState(state);
                    }
                    else
                    {
                        throw new IllegalArgumentException("Can not go from " + currentState
                                + " to " + state);
                    }
                    break;
            }
        }
    }
    
    
    private final PingReceiver pingReceiver = new PingReceiver( this );
    
    
    private final PongTimeoutReceiver pongTimeoutReceiver = new PongTimeoutReceiver( this );
    
    void sendPacket( org.b.a.d.j packet )
    {
        xmppConnection.a( packet );
    }
    
    public final boolean connectToServer() throws ConnectFailedException
    {
        requestedState = ConnectionState.ONLINE;
        setCurrentState( ConnectionState.CONNECTING );
        if ( xmppConnection == null )
        {
            g_2 config = new g_2( "203.0.113.13",
                    "im.pushserver.example" );
            config.w();
            config.x();
            config.s();
            config.a( h_2.disabled );
            config.u();
            xmppConnection = new ai( config );
            
            ConnectionEventListener cel = new ConnectionEventListener( this );
            
            org.b.b.e.c_2 cm = org.b.b.e.c_2.a(
                    xmppConnection );
            cm.a();
            cm.a( cel );
        }
        
        try
        {
            if ( xmppConnection.g() )
            {
                xmppConnection.l();
            }
            
            // replace the previous connection listener, if any
            if ( connectionListener != null )
            {
                xmppConnection.b(connectionListener );
            }
            ConnectionCallback connectionCallback = new ConnectionCallback( this );
            connectionListener = connectionCallback;
            xmppConnection.a( connectionCallback );
            Log.e("pushtrace", "connect");
            xmppConnection.w();
            if ( !xmppConnection.h() )
            {
            	String user = LoginCredentials.getLoginUserName(service);
            	String pwd = LoginCredentials.getLoginUserPwd(service);
            	Log.e("pushtrace", "login + "+ user);
                xmppConnection.a( user,pwd
                        , ServerConfig.serverHost );
                Log.e("pushtrace", "login success");
            }
            
            org.b.a.d.l pres = new org.b.a.d.l( org.b.a.d.n.available );
            pres.a( org.b.a.d.m.available );
            pres.a( "" );
            pres.a( 0 );
            sendPacket( pres );
        }
        catch ( Exception e )
        {
        	e.printStackTrace();
            throw new ConnectFailedException("tryToConnect failed", e);
        }
        
        if (!(xmppConnection != null && xmppConnection.g() && xmppConnection.h())) {
			throw new ConnectFailedException("SMACK connected, but authentication failed");
		}
        
        MessagePacketListener mpl = new MessagePacketListener( this );
        if (msgPacketListener != null) {
        	xmppConnection.a(msgPacketListener );
		}
        msgPacketListener = mpl;
        xmppConnection.a(mpl,
                new org.b.a.c.f(org.b.a.d.f.class ) );
        
        pendingPingId = null;
        PongPacketListener ppl = new PongPacketListener( this );
        if (pongPacketListener != null) {
        	xmppConnection.a(pongPacketListener );
		}
        pongPacketListener = ppl;
        xmppConnection.a(ppl,
                new org.b.a.c.f(org.b.a.d.d.class ) );
        
        pingPendingIntent = PendingIntent.getBroadcast(
                service.getApplicationContext(), 0, pingIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        pongTimeoutPendingIntent = PendingIntent.getBroadcast(
                service.getApplicationContext(), 0, pongTimeoutIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        
        alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 3), 1000 * 60 * 3, pingPendingIntent );
        
        setCurrentState( ConnectionState.ONLINE );
        return true;
    }
    
    final void connectionSuccess( String pingId )
    {
        Log.e("pushtrace", "pong!");
        pendingPingId = null;
        alarmManager.cancel( pongTimeoutPendingIntent );
    }
    
    @Override
    public final void setListener( StateListener listener )
    {
        this.listener = listener;
        
        service.registerReceiver( pingReceiver, new IntentFilter( "com.norsabex.PING_ALARM" ) );
        
        service.registerReceiver( pongTimeoutReceiver, new IntentFilter( "com.norsabex.PONG_TIMEOUT_ALARM" ) );
    }
    
    @Override
    public final void ping()
    {
        if ( ( xmppConnection == null || !xmppConnection.h() ) )
        {
            setState( ConnectionState.ONLINE );
        }
        
        if ( pendingPingId == null)
        {
            Log.e("pushtrace", "sendPing!");
            org.b.b.c.a.a_2 ping = new org.b.b.c.a.a_2();
            ping.a(org.b.a.d.e.a);
            ping.g( "im.pushserver.example" );
            
            pendingPingId = ping.g();
            sendPacket( ping );
            
            scheduleTimeout( 1000 * 33, pendingPingId);
        }
    }
    
    @Override
    public final void close()
    {
        xmppConnection.a(msgPacketListener );
        xmppConnection.a(pongPacketListener );
        
        cancelAlarms();
        setState( ConnectionState.OFFLINE );
        service.unregisterReceiver( pingReceiver );
        service.unregisterReceiver( pongTimeoutReceiver );
        listener = null;
    }
}
