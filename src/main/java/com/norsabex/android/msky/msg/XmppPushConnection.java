/*
 * XMPP implementation of the push connection, running a small state machine over one Smack
 * connection. setState records the requested state and, depending on the current state, starts a
 * ConnectThread, ManualDisconnectThread or ForceDisconnectThread. Each of these is preceded by a
 * timeout alarm, and PongTimeoutReceiver forces DISCONNECTED if the work hangs. Once logged in, a
 * repeating three-minute alarm makes PingReceiver call ping, which sends an XMPP ping and arms a
 * 33-second timeout that any incoming IQ cancels. Every actual state change goes through
 * setCurrentState to the single StateListener.
 */
package com.norsabex.android.msky.msg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.prefs.LoginCredentials;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

final class XmppPushConnection implements PushConnection
{
    /**
     * Created by the first connectToServer and reused by later connects.
     */
    XMPPConnection xmppConnection;
    Service service;
    AlarmManager alarmManager;
    /**
     * ID of the ping awaiting a reply, or a label for a connect or disconnect timeout; null means
     * nothing is pending, which lets ping send a new one.
     */
    String pendingPingId;
    /**
     * The worker thread whose work currently counts; guarded by lock, and set and cleared by the
     * worker threads themselves.
     */
    Thread currentThread;
    private final Intent pongTimeoutIntent = new Intent( "com.norsabex.PONG_TIMEOUT_ALARM" );
    /**
     * Shared by the pong, connect and disconnect timeouts, so scheduling one replaces whichever
     * was set before.
     */
    PendingIntent pongTimeoutPendingIntent;
    private final Intent pingIntent = new Intent( "com.norsabex.PING_ALARM" );
    private PendingIntent pingPendingIntent;
    /**
     * Partial wake lock held while an incoming message is processed.
     */
    PowerManager.WakeLock wakeLock;
    Object lock = new Object();
    /**
     * Last state passed to setState or connectToServer; ManualDisconnectThread reads it after
     * disconnecting.
     */
    ConnectionState requestedState = ConnectionState.OFFLINE;
    /**
     * State last reported to the listener; changed only through setCurrentState.
     */
    private ConnectionState currentState = ConnectionState.OFFLINE;
    private StateListener listener;
    /**
     * Kept so that a later connect can remove the previous listener before adding a new one on the
     * reused connection.
     */
    private PacketListener msgPacketListener;
    private PacketListener pongPacketListener;
    private ConnectionListener connectionListener;
    
    /**
     * Runs once per process before any connection is built, so incoming delay, receipt and ping
     * extensions parse into their Smack types.
     */
    static
    {
        ProviderManager pm = ProviderManager.getInstance();
        pm.addExtensionProvider( "delay", "urn:xmpp:delay",
                new DelayInformationProvider() );
        pm.addExtensionProvider( "x", "jabber:x:delay", new DelayInformationProvider() );
        pm.addExtensionProvider( "received", "urn:xmpp:receipts",
                new DeliveryReceipt.Provider() );
        pm.addExtensionProvider( "request", "urn:xmpp:receipts",
                new DeliveryReceiptRequest.Provider() );
        
        pm.addIQProvider( "ping", "urn:xmpp:ping", new PingProvider() );
        // The argument was folded away; a reply timeout that suits slow mobile links.
        SmackConfiguration.setPacketReplyTimeout( 30 * 1000 );
        
    }
    
    
    /**
     * System services and pending intents are set up here, but the alarm receivers are registered
     * only in setListener.
     */
    public XmppPushConnection( Service service )
    {
        this.service = service;
        alarmManager = ( AlarmManager ) this.service.getSystemService( Service.ALARM_SERVICE );
        PowerManager powerMgr = ( PowerManager ) this.service.getSystemService( Service.POWER_SERVICE );
        wakeLock =  powerMgr.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "PUSH WakeLock1") ;
        // made here, not after the login: the first connect's timeout alarm already needs them
        pingPendingIntent = PendingIntent.getBroadcast(
                service.getApplicationContext(), 0, pingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        pongTimeoutPendingIntent = PendingIntent.getBroadcast(
                service.getApplicationContext(), 0, pongTimeoutIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
    }
    
    /**
     * Notifies only on a real change, so setting the same state twice calls the listener once. The
     * listener runs on the caller's thread, which may be a worker thread or a receiver.
     */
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
    
    /**
     * Stops both the repeating ping and any pending timeout.
     */
    final void cancelAlarms()
    {
        alarmManager.cancel( pingPendingIntent );
        alarmManager.cancel( pongTimeoutPendingIntent );
    }
    
    
    /**
     * Records the label before arming the alarm; while the label is non-null, ping sends nothing
     * new.
     */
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
        // Stored even when no transition follows.
        requestedState = state;
        if ( state != currentState )
        {
            // Pairs not handled below, such as ONLINE while CONNECTING or DISCONNECTED while
            // CONNECTING, change nothing but requestedState.
            switch ( state )
            {
                case OFFLINE:
                    switch ( currentState )
                    {
                        // Nothing is open while waiting to reconnect, so OFFLINE is set directly.
                        case RECONNECT_NETWORK: case RECONNECT_DELAYED:
                            setCurrentState( ConnectionState.OFFLINE );
                            break;
                        case CONNECTING:
                        case ONLINE:
                            setCurrentState( ConnectionState.DISCONNECTING );
                            // If the disconnect worker hangs, this 30-second alarm forces
                            // DISCONNECTED.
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
                            // The 63-second alarm covers connect plus login; ConnectThread cancels
                            // it when it ends.
                            scheduleTimeout( 1000 * 63, "connection" );
                            new ConnectThread( this ).start();
                            break;
                    }
                    break;
                case DISCONNECTED:
                    // Only an ONLINE connection is torn down; in any other current state the
                    // request is only recorded.
                    if ( currentState == ConnectionState.ONLINE)
                    {
                        setCurrentState( ConnectionState.DISCONNECTING);
                        scheduleTimeout( 1000 * 30, "forced disconnect");
                        new ForceDisconnectThread( this ).start();
                    }
                    break;
                case RECONNECT_NETWORK: case RECONNECT_DELAYED:
                    // The reconnect states may only follow DISCONNECTED or each other;
                    // StateChangeHandler requests them right after a DISCONNECTED change.
                    if ( (currentState == ConnectionState.DISCONNECTED)
                    		|| (currentState == ConnectionState.RECONNECT_NETWORK) 
                    		|| (currentState == ConnectionState.RECONNECT_DELAYED) )
                    {
                        setCurrentState(state);
                    }
                    else
                    {
                        // Example: asking for RECONNECT_DELAYED while ONLINE throws here.
                        throw new IllegalArgumentException("Can not go from " + currentState
                                + " to " + state);
                    }
                    break;
            }
        }
    }
    
    
    private final PingReceiver pingReceiver = new PingReceiver( this );
    
    
    private final PongTimeoutReceiver pongTimeoutReceiver = new PongTimeoutReceiver( this );
    
    void sendPacket( Packet packet )
    {
        xmppConnection.sendPacket( packet );
    }
    
    /**
     * Runs on ConnectThread. It builds the connection on first use, drops any open session,
     * reconnects, and logs in with the stored credentials unless already authenticated. It then
     * announces presence, swaps in fresh message and IQ listeners, and starts the ping alarm
     * before reporting ONLINE. Any failure surfaces as ConnectFailedException, so the method
     * returns true or throws.
     */
    public final boolean connectToServer() throws ConnectFailedException
    {
        requestedState = ConnectionState.ONLINE;
        // Usually already CONNECTING when started by setState, so the listener is not called
        // again.
        setCurrentState( ConnectionState.CONNECTING );
        if ( xmppConnection == null )
        {
            // The host is a setting (it was a literal address); the port was folded away.
            ConnectionConfiguration config = new ConnectionConfiguration(
                    service.getString( R.string.xmpp_host ), 5222,
                    "im.pushserver.example" );
            // Folded setters: this class reconnects and sends its presence itself.
            config.setReconnectionAllowed( false );
            config.setSendPresence( false );
            config.setCompressionEnabled( false );
            config.setSecurityMode( ConnectionConfiguration.SecurityMode.disabled );
            config.setSASLAuthenticationEnabled( true );
            xmppConnection = new XMPPConnection( config );
            
            ConnectionEventListener cel = new ConnectionEventListener( this );
            
            DeliveryReceiptManager cm = DeliveryReceiptManager.getInstanceFor(
                    xmppConnection );
            // Replies with a delivery receipt automatically whenever a sender asks for one.
            cm.enableAutoReceipts();
            cm.addReceiptReceivedListener( cel );
        }
        
        try
        {
            // A leftover open session is dropped so that connect starts clean.
            if ( xmppConnection.isConnected() )
            {
                xmppConnection.disconnect();
            }
            
            Log.e("pushtrace", "connect");
            xmppConnection.connect();
            // replace the previous connection listener, if any; Smack takes one only once connected
            if ( connectionListener != null )
            {
                xmppConnection.removeConnectionListener(connectionListener );
            }
            ConnectionCallback connectionCallback = new ConnectionCallback( this );
            connectionListener = connectionCallback;
            xmppConnection.addConnectionListener( connectionCallback );
            if ( !xmppConnection.isAuthenticated() )
            {
            	String user = LoginCredentials.getLoginUserName(service);
            	String pwd = LoginCredentials.getLoginUserPwd(service);
            	Log.e("pushtrace", "login + "+ user);
                xmppConnection.login( user,pwd
                        , ServerConfig.serverHost );
                Log.e("pushtrace", "login success");
            }
            
            // Announces the client as available at priority 0.
            Presence pres = new Presence( Presence.Type.available );
            pres.setMode( Presence.Mode.available );
            pres.setStatus( "" );
            pres.setPriority( 0 );
            sendPacket( pres );
        }
        catch ( Exception e )
        {
        	e.printStackTrace();
            throw new ConnectFailedException("tryToConnect failed", e);
        }
        
        // Catches a connect that returned without an error but left the session unauthenticated.
        if (!(xmppConnection != null && xmppConnection.isConnected() && xmppConnection.isAuthenticated())) {
			throw new ConnectFailedException("SMACK connected, but authentication failed");
		}
        
        MessagePacketListener mpl = new MessagePacketListener( this );
        if (msgPacketListener != null) {
        	xmppConnection.removePacketListener(msgPacketListener );
		}
        msgPacketListener = mpl;
        xmppConnection.addPacketListener(mpl,
                new PacketTypeFilter(Message.class ) );
        
        // Clears the connect timeout's label so that the first ping alarm can send.
        pendingPingId = null;
        PongPacketListener ppl = new PongPacketListener( this );
        if (pongPacketListener != null) {
        	xmppConnection.removePacketListener(pongPacketListener );
		}
        pongPacketListener = ppl;
        // Every IQ, not only ping results, goes to PongPacketListener.
        xmppConnection.addPacketListener(ppl,
                new PacketTypeFilter(IQ.class ) );
        
        // First ping three minutes from now, then every three minutes (180000 ms).
        alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60 * 3), 1000 * 60 * 3, pingPendingIntent );
        
        setCurrentState( ConnectionState.ONLINE );
        return true;
    }
    
    /**
     * The ID is not compared; clearing pendingPingId lets the next ping alarm send again.
     */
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
        
        // Registered together with the listener; close unregisters both receivers.
        registerAlarmReceiver( pingReceiver, new IntentFilter( "com.norsabex.PING_ALARM" ) );
        
        registerAlarmReceiver( pongTimeoutReceiver, new IntentFilter( "com.norsabex.PONG_TIMEOUT_ALARM" ) );
    }
    
    // From API 34 an app-only broadcast receiver must say it is not exported.
    private void registerAlarmReceiver( BroadcastReceiver receiver, IntentFilter filter )
    {
        if ( Build.VERSION.SDK_INT >= 33 )
        {
            service.registerReceiver( receiver, filter, Context.RECEIVER_NOT_EXPORTED );
        }
        else
        {
            service.registerReceiver( receiver, filter );
        }
    }
    
    @Override
    public final void ping()
    {
        // A missing or logged-out connection first asks for ONLINE, which starts a connect only
        // from OFFLINE or a reconnect state.
        if ( ( xmppConnection == null || !xmppConnection.isAuthenticated() ) )
        {
            setState( ConnectionState.ONLINE );
        }
        
        // At most one ping is outstanding; an alarm during a pending ping or a connect or
        // disconnect timeout sends nothing.
        if ( pendingPingId == null)
        {
            Log.e("pushtrace", "sendPing!");
            Ping ping = new Ping();
            ping.setType(IQ.Type.GET);
            ping.setTo( "im.pushserver.example" );
            
            // The ID is taken before sending so that the timeout alarm can be labelled with it.
            pendingPingId = ping.getPacketID();
            sendPacket( ping );
            
            // With no IQ within 33 seconds, PongTimeoutReceiver reports DISCONNECTED.
            scheduleTimeout( 1000 * 33, pendingPingId);
        }
    }
    
    @Override
    public final void close()
    {
        // Listeners go first so that no message or pong is handled during shutdown.
        xmppConnection.removePacketListener(msgPacketListener );
        xmppConnection.removePacketListener(pongPacketListener );
        
        cancelAlarms();
        // From CONNECTING or ONLINE this starts a ManualDisconnectThread; from a reconnect state
        // it just reports OFFLINE.
        setState( ConnectionState.OFFLINE );
        service.unregisterReceiver( pingReceiver );
        service.unregisterReceiver( pongTimeoutReceiver );
        // Dropping the listener stops later state changes from reaching StateChangeHandler.
        listener = null;
    }
}
