/*
 * Carries a registration reply bundle to UserDataSync.handleTwitterBundle, letting
 * RegistResponseHandler run that step through runOnUiThread with its activity as context.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Bundle;

import com.norsabex.android.msky.util.UserDataSync;

final class RegistResponseRunnable implements Runnable {
	private final Bundle bundle;
	final RegistResponseHandler handler;

    RegistResponseRunnable(  RegistResponseHandler handler,  Bundle bundle) {
    	this.handler = handler;
		this.bundle = bundle;
	}

	public void run() {
		UserDataSync.handleTwitterBundle(bundle, handler.activity);
	}

}
