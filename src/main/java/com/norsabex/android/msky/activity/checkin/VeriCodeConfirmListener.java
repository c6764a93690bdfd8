/*
 * Confirm button of the verification dialog. It needs both a typed code and an airlineCode on the
 * activity. With both present, it dismisses the dialog, marks the card as querying and sends
 * request 1101041 with the card id, code and airlineCode as uuid. The mileage reply then goes to
 * the given handler under the card's request id.
 */
package com.norsabex.android.msky.activity.checkin;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sGetMuffp;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

/**
 * 验证码确定
 * */
final class VeriCodeConfirmListener implements View.OnClickListener {
	final FFCCardListActivity activity;
	private final Handler handler;
	private final int requestId;
	private final S2cGetFFP ffp;

	VeriCodeConfirmListener(FFCCardListActivity activity, int requestId,
			S2cGetFFP ffp, Handler handler) {
		this.activity = activity;
		this.requestId = requestId;
		this.ffp = ffp;
		this.handler = handler;
	}

	public final void onClick(View v) {
		// Input is trimmed, so spaces alone count as empty and the dialog stays open.
		if (StringUtils.isEmptyString(activity.dialogVericodeInput.getText().toString()
				.trim())) {
			Toast.makeText(activity.getApplication(), "请输入验证码",
					Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(activity.airlineCode)) {
			Toast.makeText(activity.getApplication(), "验证码获取失败，请稍后重试！",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.verifyDialog.dismiss();
			C2sGetMuffp param = new C2sGetMuffp();
			param.setFfpId(activity.ffpList.get(requestId / 100 - 1).getFfpId());
			param.setVeriCode(activity.dialogVericodeInput.getText().toString()
					.trim());
			param.setUuid(activity.airlineCode);
			// Status 2 is set before sending, so CardActionClickListener ignores taps on this card
			// until a reply changes it.
			ffp.setStatus(2);
			ffp.setDisplayMsg("查询中...");
			RequestParams params = new RequestParams("query",
					"1101041",
					param, 3);
			RequestContext context = new RequestContext(requestId, "查询里程失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cGetffpmileage", handler);
			activity.startRequest(params, context);
			// airlineCode is cleared after use, so each confirm needs a fresh one.
			FFCCardListActivity.clearVerifyDialog(activity);
			activity.airlineCode = null;
		}
	}
}
