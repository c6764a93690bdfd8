/*
 * Editor action handler for the login password field that hides the soft keyboard when the Done
 * action fires.
 */
package com.norsabex.android.msky.activity.eId;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SoftInputDoneListener implements TextView.OnEditorActionListener
{
	final EIDLoginActivity loginActivity;
	
	SoftInputDoneListener(EIDLoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Other actions return false so the default handling
		// still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			// Uses the password field's window token, so the keyboard is hidden whichever view
			// raised the action; returning true marks Done as consumed.
			this.loginActivity.inputManager.hideSoftInputFromWindow(this.loginActivity.passwordInput.getWindowToken(), 0);
			return true;
		}
		else
		{
			return false;
		}
	}
}
