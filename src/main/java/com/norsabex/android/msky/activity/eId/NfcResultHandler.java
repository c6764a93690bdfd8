/*
 * Handles result messages for the NFC activity on the handler's thread. For what 1, the "data"
 * entry holds an S2cSecurityMinistryResult whose result text is shown as a long toast, and then
 * the activity finishes. For what 2, a retry-later failure toast is shown and the activity stays
 * open.
 */
package com.norsabex.android.msky.activity.eId;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cSecurityMinistryResult;

final class NfcResultHandler extends Handler
{
	final EIDNFCActivity nfcActivity;
	
	NfcResultHandler(EIDNFCActivity activity)
	{
		this.nfcActivity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		data.getInt("requestid");
		
		switch (msg.what)
		{
			case 1:
			{
				// Any what value other than 1 or 2 falls through the switch with no effect.
				S2cSecurityMinistryResult result = (S2cSecurityMinistryResult)data.get("data");
				Toast.makeText(this.nfcActivity.getApplicationContext(), result.getResult(), Toast.LENGTH_LONG).show();
				this.nfcActivity.finish();
				break;
			}
			
			case 2:
			{
				Toast.makeText(this.nfcActivity.getApplicationContext(), "认证请求失败,请稍后再试！", Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
