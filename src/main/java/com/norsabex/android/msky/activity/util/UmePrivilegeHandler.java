package com.norsabex.android.msky.activity.util;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cIfhaveexchangecode;
import cn.hx.msky.mob.p1.s2c.data.S2cVerifyexchangecode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;

/**
 * 航旅特权消息处理。
 */
final class UmePrivilegeHandler extends Handler
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.UmePrivilegeActivity}
	 */
	UmePrivilegeHandler(UmePrivilegeActivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		int key = bundle.getInt("requestid");
		switch(message.what)
		{
		case 3:
			activity.onReady();
			return;

		case 1:
			// Request 0 asks whether an exchange code was already used, 1 verifies a typed code.
			if(key == 0)
			{
				S2cIfhaveexchangecode havecode = (S2cIfhaveexchangecode)bundle.getSerializable("data");
				if(havecode.getHavecode() == 1)
				{
					grantPrivilege();
				} else
				// The code dialog opens only when the user tapped the radar, not on the check at start.
				if(activity.requesting && !activity.isFinishing())
				{
					showCodeDialog();
				}
				activity.requesting = false;
			} else
			if(key == 1)
			{
				S2cVerifyexchangecode verify = (S2cVerifyexchangecode)bundle.getSerializable("data");
				if(verify.getIsSuccess() == 1)
				{
					if(activity.dialog != null && activity.dialog.isShowing())
						activity.dialog.dismiss();
					grantPrivilege();
				} else
				{
					// The dialog stays open and the server's reason is shown.
					Toast.makeText(activity.getApplicationContext(), verify.getDescription(), Toast.LENGTH_SHORT).show();
				}
			}
			return;
		}
	}

	private void grantPrivilege()
	{
		PreferenceData.putMQBoolean(activity.getApplicationContext(), "RadarP", true);
		activity.privilegeGranted = true;
		activity.radarIcon.setImageResource(R.drawable.radar_d);
	}

	private void showCodeDialog()
	{
		View content = View.inflate(activity, R.layout.umeprivilege_layout, null);
		activity.dialog = new Dialog(activity, R.style.popup_dialog);
		activity.dialog.setContentView(content);
		// Both buttons report to the activity, which reads the code from codeInput.
		content.findViewById(R.id.send_btn).setOnClickListener(activity);
		content.findViewById(R.id.cancle_btn).setOnClickListener(activity);
		activity.codeInput = (EditText)content.findViewById(R.id.vericode_input);
		activity.codeInput.setHint("请输入兑换码");
		activity.dialog.show();
	}

	private final UmePrivilegeActivity activity;
}
