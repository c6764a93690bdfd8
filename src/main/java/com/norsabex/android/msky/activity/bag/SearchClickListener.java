/*
 * Validates the chosen route and airline, then sends a baggage query built from the activity's
 * shared fields, with replies going to its searchResultHandler.
 */
package com.norsabex.android.msky.activity.bag;

import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlybags;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

final class SearchClickListener implements View.OnClickListener {
	final QueryFlyBagActivity activity;

	SearchClickListener(QueryFlyBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
    	// 参数检查

		if (StringUtils.isEmptyString(activity.startCityCode)) {
			Toast.makeText(activity, "出发城市不能为空！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(activity.endCityCode)) {
			Toast.makeText(activity, "到达城市不能为空！", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmptyString(activity.aircorpCode)) {
			Toast.makeText(activity, "航空公司不能为空！", Toast.LENGTH_SHORT).show();
		} else {
				C2sSearchFlybags c2s = new C2sSearchFlybags();
				c2s.setRdep(activity.startCityCode);
				c2s.setRdest(activity.endCityCode);
				c2s.setRairline(activity.aircorpCode);
				c2s.setRclazz(activity.cabinCode);

				// The fourth argument is 2 here, while the intent-started query in onCreate passes
				// 3.
				RequestParams params = new RequestParams("query",
						"200116", c2s, 2);
				// Request id 0 is what SearchResultHandler requires before it reads the reply as
				// S2cFlybags.
				RequestContext context = new RequestContext(
						0,
						activity.getString(R.string.wait_msg),
						"cn.hx.msky.mob.p1.s2c.data.S2cFlybags",
						activity.searchResultHandler);
				activity.startRequest(params, context);
			
		}
	}
}
