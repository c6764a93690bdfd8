/*
 * Applies the server's trip replies and a few status codes to MyTravelFlightsActivity. A
 * successful reply to request 0 checks the verification settings and refreshes the statistics. It
 * then files each received ticket into the lists, honoring selectedYear, reports the count, may
 * prompt about verification or push settings, and syncs the tickets. Every message with a bundle
 * ends by telling the list view that loading is complete.
 */
package com.norsabex.android.msky.activity.myjourney;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cTravelNew;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.setting.MessageSettingsActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.TravelStore;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.UserDataSync;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 行程消息处理Handler
 */
final class TravelResponseHandler extends Handler {
	final MyTravelFlightsActivity activity;
	TravelResponseHandler(MyTravelFlightsActivity t){
		this.activity = t;
	}
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// Without a bundle, the method returns before onLoadComplete.
		if(bundle == null) return;
		// A missing requestid reads as 0.
		int reqId = bundle.getInt("requestid");
		
		switch (msg.what) {
		// 300 is the code DelayedRefreshRunnable sends after its three-second wait.
		case 300:
			activity.titleView.setVisibility(View.INVISIBLE);
			break;
		case 2:
			// On this network type only the traffic warning is shown, and the request-1 failure
			// toast is skipped.
			if (StringUtils.getNetworkType(activity.getApplicationContext()) == 2) {		//如果当前是流量
				Toast.makeText(activity.context, activity.getString(R.string.trafficWarning), Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (msg.getData().getInt("requestid") == 1) {
				// 发送航班信息失败时，提示用户
				Toast.makeText(activity.getApplicationContext(), 
						activity.getString(R.string.msg_travel_data_get_fail), Toast.LENGTH_SHORT).show();
			}
			break;
		// Code 13 on request 0 replaces the trip list with account settings, marked as started
		// from MainActivity.
		case 13:
			if (msg.getData().getInt("requestid") == 0) {
				Intent intent = new Intent();
				intent.setClass(activity, AccountSettingsActivity.class);
				intent.putExtra("startActivity", "MainActivity");
				activity.startActivity(intent);
				activity.finish();
			}
			break;
			case 1:
				final S2cTravelNew travels;
				// Only request 0 is handled. Other ids go straight on to onLoadComplete.
				switch (reqId) {  //判断请消息的ID.
					case 0:    //请求行程消息回调
						travels = (S2cTravelNew)bundle.getSerializable("data");
						// A null payload only closes the progress dialog. The break leaves the
						// inner switch, and onLoadComplete still runs.
						if (travels == null) {
							SysProgress.dismiss();
							break;
						}
						// 对需要实名认证的流程进行验证
						boolean showNotice = false;
						// When verification is required, the banner is added, the stored trips are
						// cleared and sample data is filled, all before the statistics refresh
						// below.
						if (travels.getUserAuthenConfig() == 1) {
							// 显示全局提示信息
							MyTravelFlightsActivity.markNotVerified(activity);
							View containerView = View.inflate(activity, R.layout.travel_container, null);
							containerView.setId(304095521);

							containerView.setOnClickListener(new AuthClickListener(this));
							activity.containerLayout.addView(containerView);
							
							TravelStore.getInstance(activity.context).clearTravel();
							MyTravelFlightsActivity.fillSampleData(activity);
						}
						// 更新未来行程数
						UserDataSync.applyTripStat(travels.getPtripstat());
						MyTravelFlightsActivity.refreshStatistics(activity, activity.completedList, activity.upcomingList);

						PreferenceData.putMQString(activity.getApplicationContext(),
								"HisTravelNeedFlag", travels.getHistoryflag());
						// Auth status 0 or -1 shows the prompt text. The dialog is shown too,
						// unless HisTravelNeedCompleteFlag holds the completion marker, and never
						// while the activity is finishing.
						if ((travels.getAuthstatus() == 0 || travels.getAuthstatus() == -1)) {
							activity.titleView.setVisibility(View.VISIBLE);
							activity.titleView.setTextSize(15);
								activity.titleView.setText("认证身份信息，可以查询更多历史行程哦~~");
							if (!"HIS_TRAVEL_NEEED_COMPLETE_FLAG"
									.equals(PreferenceData.getMQString(
											activity.getApplicationContext(),
											"HisTravelNeedCompleteFlag", "")) 
									&& !activity.isFinishing()) {
								SimpleDialogFragment.createBuilder(activity.getApplicationContext(),
										activity.getSupportFragmentManager()).setRequestCode(1000).setTitle(R.string.title_noti)
										.setMessage("认证您的身份信息后，可以查询更多历史行程哦~~")
										.setPositiveButtonText(R.string.msg_yes)
										.setNegativeButtonText(R.string.msg_no).show();
								// showNotice turns the later push warning into a toast instead of
								// a second dialog.
								showNotice = true;
							}
						}
						// 请求返回用户行程信息
						if (travels.getPtraveldata().length == 0) {
							SysProgress.dismiss();
							activity.titleView.setVisibility(View.INVISIBLE);
							break;
						}
						final S2cTravelNew travels2 = (S2cTravelNew)bundle.getSerializable("data");
						boolean needNoticeFlag = false;
						S2cTravelSub[] ticks = travels2.getPtraveldata();
						// Any "OPEN FOR USE" ticket enables the push notice. With a year selected,
						// every ticket goes to applyAirlineName but only those whose airline
						// equals selectedYear reach relocateTravel.
						for (S2cTravelSub s2cTic : ticks) {
							if (s2cTic.getPtkstatus().equals("OPEN FOR USE")) {
								needNoticeFlag = true;
							}
							if (activity.selectedYear != null) {
								MyTravelFlightsActivity.applyAirlineName(activity, s2cTic);
								if (!activity.selectedYear.equals(s2cTic.getAirline())) {
									continue;
								}
							}
							MyTravelFlightsActivity.relocateTravel(activity, s2cTic);
						}
		
						// The count covers every received ticket, including those skipped by the
						// year filter. Example: 5 received with 2 matching still shows 5.
						activity.adapter.notifyDataSetChanged();
						activity.titleView.setVisibility(View.VISIBLE);
						activity.titleView.setText("已更新" + travels.getPtraveldata().length + "条行程");
						
						MyTravelFlightsActivity.startRefreshThread(activity);
						
						SysProgress.dismiss();
						
						// The push reminder appears only when push messages are off and at least
						// one ticket is OPEN FOR USE.
						if (!MessageSettingsActivity.isMsgSwitchOn(activity)
								&& needNoticeFlag) {
							if (showNotice) {
								Toast.makeText(activity.getApplicationContext(),
										"由于您的推送设置已关闭，新行程的消息将不会发送，如想接受推送，可在设置中打开",
										Toast.LENGTH_LONG).show();
							} else {
								new AlertDialog.Builder(activity.context)
								.setMessage("您的消息推送已关闭，是否打开消息推送，以便接受新行程消息")
								.setPositiveButton("确定", new SettingsClickListener(this))
								.setNegativeButton("取消", null).show();
							}
						} 
						// The sync receives the full ticket array, not just the tickets filed into
						// the lists.
						UserDataSync.syncContextTravelData(activity.getApplicationContext(),
								travels2.getPtraveldata());
	
						SysProgress.dismiss();
						break;
				}
				break;
		}
		// Reached for every message with a bundle, including 300, failures and unknown codes.
		activity.listView.onLoadComplete();
	}
}
