/*
 * Applies server replies for subscribe and unsubscribe requests to the flight detail fragment.
 * Each message carries a bundle with a request id and a serialized response. Only messages whose
 * what is 1 are handled: request id 0 is a subscribe reply and 1 is a cancel reply. On success the
 * handler sets the fragment's subscribed flag and menu icon and updates SubscribeDao, and a
 * subscribe also saves the attention request in MessageStore.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cCancelSubFs;
import cn.hx.msky.mob.p1.s2c.data.S2cSubFlightstatus;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.database.SubscribeDao;

/**
 * FlightDetailFragment stuff
 * Provides support for: receive subscribe and cancel-subscribe responses.
 */
final class SubscribeMessageHandler extends Handler {

	final FlightDetailFragment	panel;

	/**
	 * super() ties the handler to the Looper of the constructing thread, so it must be built on a
	 * thread that has one.
	 */
	SubscribeMessageHandler(final FlightDetailFragment mPanel) {
		super();

		this.panel = mPanel;
	}

	@Override
	public final void handleMessage(final Message msg) {
		final Bundle bd = msg.getData();
		final int requestId = bd.getInt("requestid");

		switch (msg.what) {
		case 1:
			switch (requestId) {
			case 0: {
				final S2cSubFlightstatus resp = (S2cSubFlightstatus) bd.getSerializable("data");
				// Results 0 and -2 both count as subscribed, -1 shows a failure toast, and any
				// other result changes nothing.
				if (resp.getResult() == 0 || resp.getResult() == -2) {// 关注成功!
					//关注状态改变
					panel.subscribed = true;
					panel.menuIcon.setImageResource(R.drawable.og_ac);
					// The server's subscription id is set on the request before the DAO add, so
					// the saved record carries it.
					panel.attentionRequest.setSubid(resp.getPsubid());
					SubscribeDao.getInstance(panel.appContext).add(panel.attentionRequest);
					// City and terminal are joined with a space, e.g. city X with terminal T2
					// gives "X T2".
					final String startPort = panel.flight.getPcity1()+" "+panel.flight.getPterminal1();
					final String endPort =   panel.flight.getPcity2()+" "+panel.flight.getPterminal2();

					if (startPort != null && startPort.length() != 0 && endPort != null && endPort.length() != 0) {
						panel.attentionRequest.setSubid(resp.getPsubid());
						panel.attentionRequest.setRstartport(startPort);
						panel.attentionRequest.setRendport(endPort);
						panel.attentionRequest.setStatus(panel.flight.getPstatus());
						MessageStore.getInstance(panel.appContext).saveAttention(panel.attentionRequest);
						Toast.makeText(panel.getHostActivity(), "关注成功", Toast.LENGTH_SHORT).show();
					}
				} else if (resp.getResult() == -1) {// 关注失败
					Toast.makeText(panel.getHostActivity(), "关注失败", Toast.LENGTH_SHORT).show();
				}
			}
				break;

			case 1: {// 取消关注
				final S2cCancelSubFs resp = (S2cCancelSubFs) bd.getSerializable("data");
				if (resp.getResult() == 0) {
					panel.subscribed = false;
					panel.menuIcon.setImageResource(R.drawable.og_dis);
					// 数据库里删除取消关注的航班
					SubscribeDao.getInstance(panel.appContext).deleteByFlight(panel.flight.getPflycode(), panel.flight.getPdate1(), panel.flight.getPairport1(), panel.flight.getPairport2());
				} else {
					Toast.makeText(panel.getHostActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
				}
			}

			default:
			}
			break;
		}
	}
}
