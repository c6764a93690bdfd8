/*
 * Mirrors a checkbox into the login activity: each check or uncheck copies the new state into its
 * agreementAccepted flag.
 */
package com.norsabex.android.msky.activity.eId;

import android.widget.CompoundButton;

final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EIDLoginActivity loginActivity;
	
	AgreementCheckListener(EIDLoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton cb, boolean ischecked)
	{
		this.loginActivity.agreementAccepted = ischecked;
	}
}
