/*
 * Validates the add-card form and sends one of two add requests. The checks run in order: airline,
 * card number, password, then the verification code when needVericode is set. The first empty
 * value shows a toast and stops. Both requests expect an S2cGetFFP reply sent to vericodeHandler.
 */
package com.norsabex.android.msky.activity.checkin;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAddffp;
import cn.hx.msky.mob.p1.c2s.param.C2sAddffpVericode;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class SubmitClickListener implements View.OnClickListener {
	final FFCCardAddActivity activity;

	SubmitClickListener(FFCCardAddActivity ffcCardAddActivity) {
		activity = ffcCardAddActivity;
	}

	@Override
	public final void onClick(View view) {
		String cardNumber = activity.cardNoInput.getText().toString();
		String password = activity.nameInput.getText().toString();
		// TextUtils.isEmpty treats null and an empty string alike, so an airline that was never
		// set also stops here.
		if (TextUtils.isEmpty(activity.airlineCode))
			Toast.makeText(activity.getApplicationContext(), "请选择航空公司",Toast.LENGTH_SHORT).show();
		else if (TextUtils.isEmpty(cardNumber))
			Toast.makeText(activity.getApplicationContext(), "请填写常客卡号", Toast.LENGTH_SHORT).show();
		else if (TextUtils.isEmpty(password))
			Toast.makeText(activity.getApplicationContext(), "请填写常客卡密码", Toast.LENGTH_SHORT).show();
		else if (activity.needVericode) {
			String verifyCode = activity.vericodeInput.getText().toString();
			if (TextUtils.isEmpty(verifyCode))
				Toast.makeText(activity.getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
			else {
				C2sAddffpVericode param = new C2sAddffpVericode();
				param.setFfpAirlineCode(activity.airlineCode);
				param.setFfpNo(cardNumber);
				param.setFfpPwd(password);
				param.setVeriCode(verifyCode);
				// vericodeInfo must be non-null here; CardAddHandler sets it when a verification
				// reply arrives.
				param.setUuid(activity.vericodeInfo.getUuid());
				RequestParams requestParams = new RequestParams("query","1101031",param,3);
				RequestContext requestContext = new RequestContext(0,
						"添加常客卡失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cGetFFP",
						activity.vericodeHandler);
				activity.startRequest(requestParams, requestContext);
			}
		} else {
 			// Without a verification code, the plain request 399000 is sent instead of 1101031.
 			C2sAddffp param = new C2sAddffp();
			param.setFfpAirlineCode(activity.airlineCode);
			param.setFfpNo(cardNumber);
			param.setFfpPwd(password);
			RequestParams requestParams = new RequestParams("query","399000",param,3);
			RequestContext requestContext = new RequestContext(0,
					"添加常客卡失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cGetFFP",
					activity.vericodeHandler);
			activity.startRequest(requestParams, requestContext);
		}
	}
}
