/*
 * Android service that keeps the push connection alive. While the NEED_INSTALL flag is set, a
 * start command stops the service. Otherwise it handles a disconnect, reconnect or ping action
 * sent by the network receiver, and in every other case records that a connection is wanted and
 * connects. connect creates the connection lazily with a StateChangeHandler listener. Retries
 * arrive through the reconnect alarm, whose broadcast ReconnectReceiver turns back into connect.
 */
package com.norsabex.android.msky.msg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.norsabex.android.msky.data.PreferenceData;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushService extends Service
{
    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }
    
    
    /**
     * Set by a plain start and cleared in onDestroy; ReconnectReceiver and StateChangeHandler only
     * schedule or start a reconnect while it is true.
     */
    AtomicBoolean connectRequested = new AtomicBoolean(false);
    PushConnection connection;
    PendingIntent reconnectAlarmIntent;
    private ReconnectReceiver reconnectReceiver;
    private Intent reconnectIntent = new Intent( "com.norsabex.RECONNECT_ALARM" );
    /**
     * Current reconnect back-off in seconds; StateChangeHandler doubles it after each scheduled
     * retry and resets it to 5 once online.
     */
    int reconnectDelaySeconds = 5;

    
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        // Request code 0 with FLAG_UPDATE_CURRENT makes every scheduling reuse one PendingIntent,
        // so a new alarm replaces the previous one instead of adding another.
        reconnectAlarmIntent = PendingIntent.getBroadcast(
                getApplicationContext(), 0, reconnectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
        reconnectReceiver = new ReconnectReceiver( this );
        // From API 34 an app-only broadcast receiver must say it is not exported.
        if ( Build.VERSION.SDK_INT >= 33 )
        {
            registerReceiver( reconnectReceiver,new IntentFilter( "com.norsabex.RECONNECT_ALARM" ), RECEIVER_NOT_EXPORTED );
        }
        else
        {
            registerReceiver( reconnectReceiver,new IntentFilter( "com.norsabex.RECONNECT_ALARM" ) );
        }
        // Seeds the receiver's last network type, so the first connectivity broadcast can tell a
        // new network from the current one.
        UmeBroadcaseReceiver.updateNetworkType( getApplicationContext() );
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        ( ( AlarmManager ) getSystemService( ALARM_SERVICE ) ).cancel( reconnectAlarmIntent );
        if ( connection != null )
        {
            // Cleared first so that a disconnect during shutdown does not schedule a reconnect.
            connectRequested.set( false );
            connection.setState( ConnectionState.OFFLINE );
            connection.close();
        }
        unregisterReceiver( reconnectReceiver );
        
        // Ends the whole process after cleanup, which also ends any worker threads still running.
        Process.killProcess(Process.myPid());
    }
    
    
    private void markDisconnected()
    {
        if ( connection != null )
        {
            connection.setState( ConnectionState.DISCONNECTED );
        }
    }
    
    @Override
      public int onStartCommand(Intent intent, int flags, int startId) 
      {  
    	// while NEED_INSTALL is still set the push service stops itself
		boolean need_install = PreferenceData.getSysConfigBoolean(this, "NEED_INSTALL", true);
		boolean user_check = !need_install;
		if (!user_check) {
			Log.e("pushtrace", "pushService  checkParam");
			stopSelf();
		}else {
			
				Log.e("pushtrace", "pushService  gogo!!");
				
				if ( intent != null )
		        {
		            if ( "disconnect".equals( intent.getAction() ) )
		            {
		            	  Log.e("pushtrace", "disconnect");
		            	// connectRequested is left untouched, so a later reconnect can still
		            	// connect once the network is back.
		            	markDisconnected();
		                return START_STICKY;
		            }
		            else if ( "reconnect".equals( intent.getAction() ) )
		            {
		                Log.e("pushtrace", "reconnect");
		                
		                markDisconnected();
		                // A new network restarts the back-off at 5 seconds.
		                reconnectDelaySeconds = 5;
		                connect();
		                return START_STICKY;
		            }
		            else if ( "ping".equals( intent.getAction() ) )
		            {
		            	 Log.e("pushtrace", "ping");
		                // Without a connection, the ping action falls through to an ordinary
		                // connect below.
		                if ( connection != null )
		                {
		                    connection.ping();
		                    return START_STICKY;
		                }
		            }
		        }
		        
		        connectRequested.set( true );
		        connect();	
			}
		
        return START_STICKY;
    }
    
    
    final void connect()
    {
    	Log.e("pushtrace", "doConnect()");
        if ( connection == null )
        {
            connection = new XmppPushConnection(this);
            connection.setListener( new StateChangeHandler( this ) );
        }
        
        // setState starts a ConnectThread only from OFFLINE or a reconnect state, so repeated
        // calls while connecting or online change nothing.
        connection.setState( ConnectionState.ONLINE );
    }
}
