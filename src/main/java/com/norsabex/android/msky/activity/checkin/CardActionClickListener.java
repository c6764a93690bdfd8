/*
 * Reacts to a tap on a card's action text or icon by choosing a next step from the card's
 * verification flag and status. The view tag is (position + 1) * 100, set by FfpCardAdapter. It is
 * both the key back into ffpList and the request id handed to requests and startActivityForResult,
 * so replies and results can be tied to the card. Depending on the case, it queries mileage again,
 * opens the password screen, shows the verification dialog, does nothing, or sends request 300911.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.Intent;
import android.view.View;

import cn.hx.msky.mob.p1.c2s.param.C2sDeletefft;
import cn.hx.msky.mob.p1.c2s.param.C2sGetMuffp;
import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 卡片动作点击监听器
 * */
final class CardActionClickListener implements View.OnClickListener {
	final CardViewHolder holder;

	CardActionClickListener(CardViewHolder holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		int requestId = (Integer) v.getTag();// 请求id
		// Example: tag 300 gives index 300 / 100 - 1 = 2, the third card.
		S2cGetFFP ffp = holder.adapter.activity.ffpList.get(requestId / 100 - 1);
		if (ffp.getIfNeedVeriCode() == 1
				&& ffp.getStatus() == 4) {// 如果需要验证码再次查询
			C2sGetMuffp param0 = new C2sGetMuffp();
			param0.setFfpId(holder.adapter.activity.ffpList.get(requestId / 100 - 1)
					.getFfpId());
			// This re-query goes out with an empty code and uuid; a code is only sent through the
			// verification dialog.
			param0.setVeriCode("");
			param0.setUuid("");
			RequestParams params0 = new RequestParams("query",
					"1101041",
					param0, 3);
			RequestContext context0 = new RequestContext(requestId, "查询里程失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cGetffpmileage", holder.adapter.handler);
			holder.adapter.activity.startRequest(params0, context0);
		} else if (ffp.getIfNeedVeriCode() == 1
				&& (ffp.getStatus() == 5
						|| ffp.getStatus() == 1 
						)) { // 重新输入密码
			Intent intent = new Intent(holder.adapter.activity,
					FFCCardInputPasswordActivity.class);
			intent.putExtra("ifNeedVeriCode", ffp.getIfNeedVeriCode());
			intent.putExtra("fpNo", ffp.getFfpAirlineCode());
			intent.putExtra("cardnum", ffp.getFfpNo());
			intent.putExtra("cardId", ffp.getFfpId());
			// The tag doubles as the request code, so the result arrives with the same card id.
			holder.adapter.activity.startActivityForResult(intent, requestId);
		} else if (ffp.getIfNeedVeriCode() == 1
				&& ffp.getStatus() == 8) {// 需要获取验证码
            FFCCardListActivity.showVerifyDialog(holder.adapter.activity, ffp, requestId, holder.adapter.handler);
		} else if (ffp.getStatus() == 3) {// 更新密码
			Intent intent = new Intent(holder.adapter.activity,
					FFCCardInputPasswordActivity.class);
			intent.putExtra("fpNo", ffp.getFfpAirlineCode());
			intent.putExtra("ifNeedVeriCode", ffp.getIfNeedVeriCode());
			intent.putExtra("cardnum", ffp.getFfpNo());
			intent.putExtra("cardId", ffp.getFfpId());
			holder.adapter.activity.startActivityForResult(intent, requestId);
		} else if (ffp.getStatus() == 2
				|| ffp.getStatus() == 6
				) {// 不予以理睬
                                
		} else {// 其他情况删除该卡
			C2sDeletefft param1 = new C2sDeletefft();
			param1.setFfpId(holder.adapter.activity.ffpList
					.get(requestId / 100 - 1).getFfpId());

			RequestParams params1 = new RequestParams("query",
					"300911",
					param1, 3);
			RequestContext context1 = new RequestContext(requestId, "获取里程信息失败",
					"cn.hx.msky.mob.p1.s2c.data.S2cGetffpmileage", holder.adapter.handler);
			holder.adapter.activity.startRequest(params1, context1);
		}
	}
}
