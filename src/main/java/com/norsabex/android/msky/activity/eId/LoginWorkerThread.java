/*
 * Background thread that marks the login activity not ready and then runs its static performLogin
 * on this thread.
 */
package com.norsabex.android.msky.activity.eId;

import android.os.Looper;

final class LoginWorkerThread extends Thread
{
	final EIDLoginActivity loginActivity;
	
	LoginWorkerThread(EIDLoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public final void run()
	{
		// Gives this thread a Looper so code in performLogin can create handlers or toasts here.
		Looper.prepare();
		this.loginActivity.ready = false;
		EIDLoginActivity.performLogin(loginActivity);
	}
}
