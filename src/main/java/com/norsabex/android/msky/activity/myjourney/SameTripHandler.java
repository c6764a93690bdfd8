/*
 * Applies a same-trip query result to FlightInfoActivity and stores it. For what 1 with a non-null
 * S2cGetSameTripMsg, it replaces the activity's travelSub with the returned segment and binds it.
 * It then writes the segment to TravelStore as a one-entry S2cTravel and passes the message to
 * showSameTripMsg and updateSameTripInfo. Finally it marks the stored travel by ticket number and
 * coupon and resets the query type. refreshTicketState runs for what 1 even when the data is null.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.os.Handler;
import android.os.Message;

import cn.hx.msky.mob.p1.s2c.data.S2cGetSameTripMsg;
import cn.hx.msky.mob.p1.s2c.data.S2cTravel;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.database.TravelStore;

/**
 * 同行程查询结果的处理
 */
final class SameTripHandler extends Handler {
	SameTripHandler(FlightInfoActivity flightInfoActivity) {
		this.activity = flightInfoActivity;
	}

	final FlightInfoActivity activity;

	@Override
	public final void handleMessage(final Message message) {
		// needsRefresh is cleared for every message, whatever its what value.
		if (this.activity.needsRefresh) {
			this.activity.needsRefresh = false;
		}
		switch (message.what) {
		case 1:
			final S2cGetSameTripMsg sametripmsg = (S2cGetSameTripMsg) message
					.getData().getSerializable("data");
			if (sametripmsg != null) {
				this.activity.travelSub = sametripmsg.getS2cTravelSub();
				this.activity.bindTravelSub(this.activity.travelSub);//设置同行人是否显示
				this.activity.travelSub.getPisvisiable();
				FlightInfoActivity.ignoreResult();
				// 将sametrip内容写入到travel表
				S2cTravel travel = new S2cTravel();
				travel.setPtraveldata(new S2cTravelSub[] { this.activity.travelSub });
				TravelStore.getInstance(
						this.activity.getApplicationContext())
						.replaceTravel(travel);
				FlightInfoActivity.showSameTripMsg(this.activity, sametripmsg);
				FlightInfoActivity.updateSameTripInfo(this.activity, sametripmsg);
				TravelStore.getInstance(
						this.activity.getApplicationContext())
						.markTravel(
								this.activity.travelSub.getPflytknum(),
								this.activity.travelSub
										.getPcoupon());
				FlightInfoActivity.resetQueryType(this.activity);
			}
			this.activity.refreshTicketState();//刷新整个界面
			break;
		}
	}
}
