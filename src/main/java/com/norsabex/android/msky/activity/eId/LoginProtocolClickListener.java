/*
 * Click handler that opens EIDProtocolActivity, building the intent from EIDLoginActivity's static
 * context and starting it from the held activity instance.
 */
package com.norsabex.android.msky.activity.eId;

import android.content.Intent;
import android.view.View;

final class LoginProtocolClickListener implements View.OnClickListener
{
	final EIDLoginActivity loginActivity;
	
	LoginProtocolClickListener(EIDLoginActivity activity)
	{
		this.loginActivity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent _intent = new Intent(EIDLoginActivity.context, EIDProtocolActivity.class);
		this.loginActivity.startActivity(_intent);
	}
}
