/*
 * Click handler that empties the login activity's password field by setting its text to null,
 * whichever view was clicked.
 */
package com.norsabex.android.msky.activity.eId;

import android.view.View;

final class ClearInputListener implements View.OnClickListener
{
	final EIDLoginActivity loginActivity;
	
	ClearInputListener(EIDLoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.loginActivity.passwordInput.setText(null);
	}
}
