/*
 * System broadcast receiver that stops the push service on shutdown and turns connectivity changes
 * into actions for it. It keeps the last connected network type in a static field, which
 * PushService seeds through updateNetworkType. It compares the active network against that type
 * and sends disconnect, reconnect or ping. When nothing is connected now and nothing was before,
 * it sends nothing.
 */
package com.norsabex.android.msky.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.multidownload.DownloadService;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

public class UmeBroadcaseReceiver extends BroadcastReceiver
{
    // -1 means no connected network
    private static int lastNetworkType = -1;
    
    public static void updateNetworkType( Context context )
    {
        ConnectivityManager connectivityMgr =
                ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        // Reset first, so a missing or disconnected network leaves -1.
        lastNetworkType = -1;
        if ( networkInfo != null && networkInfo.isConnected() )
        {
            lastNetworkType = networkInfo.getType();
        }
    }
    
    @Override
    public void onReceive( Context context, Intent broadcast )
    {
        // monitor network connectivity changes
    	Log.e("pushtrace", "onReceive!");
        if (broadcast.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			context.stopService(new Intent(context,PushService.class));
		}else if ( broadcast.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
	        ConnectivityManager connectivityMgr =
	                ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
	        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
	        boolean isConnected = networkInfo != null && networkInfo.isConnected();
	        // True when the previous broadcast or update saw a connected network.
	        boolean hasConnectivity = lastNetworkType != -1;
	        
	        if (!isConnected) {
				// Losing the network also stops the download service.
				AppState.initialized=true;
				context.stopService(new Intent(context,DownloadService.class)); 
			}
	        
	        // unless the service was stopped, pass the network change on to the push service
	        if (!XmppConnectionManager.getInstance(context.getApplicationContext()).isServiceStopped()) {
	        	 Intent intent = new Intent(context, PushService.class);
	        	 if ( hasConnectivity && !isConnected )
	             {
	        		// we lost connectivity mark that we need to reconnect
	        		 lastNetworkType = -1;
	        		 intent.setAction( "disconnect" );
	             }
	             else if ( isConnected && networkInfo.getType() != lastNetworkType )
	             {
	            	// entered a new network or newly connected to a network
	            	 lastNetworkType = networkInfo.getType();
	            	 // Example: if the active network's type differs from the stored one,
	            	 // reconnect is sent and the new type is stored, so the next broadcast on the
	            	 // same network only pings.
	            	 intent.setAction( "reconnect" );
	             }
	             else if ( isConnected && networkInfo.getType() == lastNetworkType )
	             {
	                 // old network but previous connection might have died, check for that
	            	 intent.setAction( "ping" );
	             }
	             else
	             {
	                 // nothing changed, carry on
	            	 return;
	             }
	        	// Reached only when one of the three actions was set; the unchanged case returned
	        	// earlier.
	        	context.startService(intent);
	        }
        }
    }
    
}
