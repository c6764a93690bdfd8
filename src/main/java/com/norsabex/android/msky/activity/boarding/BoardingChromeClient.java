/*
 * Chrome client for BoardingActivity's WebView that keeps a reference to the activity.
 */
package com.norsabex.android.msky.activity.boarding;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BoardingChromeClient extends WebChromeClient {
       
	    final BoardingActivity activity;
	
        BoardingChromeClient(BoardingActivity activity) {
        	this.activity = activity;
        }

        /**
         * Delegates to the default implementation, so JavaScript alerts behave as in a plain
         * WebChromeClient.
         */
        @Override
        public final boolean onJsAlert(WebView view, String url,
                String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
 }
