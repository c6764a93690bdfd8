package com.norsabex.android.msky.activity.eId;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hides the soft keyboard when the user presses Done on the password field.
 */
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
		// 6 is EditorInfo.IME_ACTION_DONE. Other actions return false so the default handling
		// still runs.
		if (actionId == 6)
		{
			this.loginActivity.inputManager.hideSoftInputFromWindow(this.loginActivity.passwordInput.getWindowToken(), 0);
			return true;
		}
		else
		{
			return false;
		}
	}
}
