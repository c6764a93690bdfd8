/*
 * Runs on the bind screen's handler and turns server replies and login results into bind-state
 * changes on AccountBindActivity and the shared current user. Messages with what 1 are routed by
 * requestid: the bound-list reply, the Sina and Tencent app-key replies that start each
 * authorization, four authorization-success codes, and the cancel-binding reply. Each state change
 * keeps three things in step: the activity's bound flag, the status label, and the user's
 * per-platform Twitterdata, which is then saved through DbManager. Messages 11000 and 11001 carry
 * the Weixin login outcome and act only while needRefresh is set.
 */
package com.norsabex.android.msky.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cBoundlistinit;
import cn.hx.msky.mob.p1.s2c.data.S2cCancelBoundThirdParty;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitterAppkey;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoTwitterSub;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.bean.WXLoginBean;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;

/**
 * 第三方关联页主UI处理事务
 *
 */

final class AccountBindHandler extends Handler {
	final AccountBindActivity activity;

	AccountBindHandler(AccountBindActivity accountBindActivity){
		activity = accountBindActivity;
	}

	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
    	// requestid is read once for every what; a bundle without the key yields 0, which under
    	// what 1 selects the Sina app-key branch.
    	int reqId = bundle.getInt("requestid");
    	switch (message.what) {
		case 1:
			switch (reqId) {
			case 6: 
				activity.showBoundStatus((S2cBoundlistinit)bundle.get("data"));
				break;
			case 0:
				if(bundle!=null){
					S2cTwitterAppkey twitterAppkey=(S2cTwitterAppkey)bundle.get("data");
					// Both static fields must be set before startSinaAuth runs.
					ShareTwitterUtil.sinaAppKey=twitterAppkey.getPappkey();
					ShareTwitterUtil.weiboRedirectUrl=twitterAppkey.getPapppwd();
					activity.startSinaAuth();
				}
				break;
			case 1:	
				if (bundle != null) {
					S2cTwitterAppkey twitterAppkey = (S2cTwitterAppkey) bundle.get("data");
					String tencentAppKey = twitterAppkey.getPappkey();
					String tencentSecretKey = twitterAppkey.getPapppwd();
					// The Tencent request-token call runs on its own thread;
					// TencentRequestTokenTask stores the token on the activity and opens the web
					// authorization screen.
					new Thread(new TencentRequestTokenTask(activity, tencentAppKey, tencentSecretKey)).start();	
				}
				
				break;

			case 10203041://qq授权成功
                // Each success branch saves activity.twitterData, the record the platform's auth
                // callback built just before, as that platform's data on the current user; labels
                // turn black here, while entries restored from the server in branch 3 turn gray.
                activity.qqBound = true;
                activity.qqStatus.setText("已绑定");
                activity.qqStatus.setTextColor(Color.BLACK);
                AppState.currentUser.setQQTwitterdata(activity.twitterData);
                // getInstance is called with the application context before the static
                // saveUserInfo, the same order every save in this handler follows.
                DbManager.getInstance(AppState.appContext.getApplicationContext());
                DbManager.saveUserInfo(AppState.currentUser);
                break;
			case 10203040://sina授权成功
                activity.sinaBound = true;
                activity.sinaStatus.setText("已绑定");
                activity.sinaStatus.setTextColor(Color.BLACK);
                AppState.currentUser.setSinaTwitterdata(activity.twitterData);
                DbManager.getInstance(AppState.appContext.getApplicationContext());
                DbManager.saveUserInfo(AppState.currentUser);
                break;
			case 10203043://tencent授权成功
                activity.tencentBound = true;
                activity.tencentStatus.setText("已绑定");
                activity.tencentStatus.setTextColor(Color.BLACK);
                AppState.currentUser.setTencentTwitterdata(activity.twitterData);
                DbManager.getInstance(AppState.appContext.getApplicationContext());
                DbManager.saveUserInfo(AppState.currentUser);
                break;
			case 10203042://wx授权成功
                activity.wxBound = true;
                activity.wxStatus.setText("已绑定");
                activity.wxStatus.setTextColor(Color.BLACK);
                AppState.currentUser.setWXTwitterdata(activity.twitterData);
                DbManager.getInstance(AppState.appContext.getApplicationContext());
                DbManager.saveUserInfo(AppState.currentUser);
                break;
			case 3:
				if(bundle!=null){
					//更新“已绑定”控件
					activity.sinaStatus.setTextColor(Color.BLACK);
					activity.qqStatus.setTextColor(Color.BLACK);
					activity.tencentStatus.setTextColor(Color.BLACK);
					activity.wxStatus.setTextColor(Color.BLACK);
					
					activity.sinaStatus.setText("未绑定");
					activity.qqStatus.setText("未绑定");
					activity.tencentStatus.setText("未绑定");
					activity.wxStatus.setText("未绑定");
					
					activity.qqBound=false;
					activity.sinaBound=false;
					activity.tencentBound=false;
					activity.wxBound = false;
					
					AppState.currentUser.setSinaTwitterdata(null);
					AppState.currentUser.setQQTwitterdata(null);
					AppState.currentUser.setTencentTwitterdata(null);
					AppState.currentUser.setWXTwitterdata(null);
					//重新更新绑定信息
					S2cCancelBoundThirdParty backPkt= (S2cCancelBoundThirdParty) bundle.get("data");
					S2cUserinfoTwitterSub[] twitterdatas = backPkt.getPtwitterdata();
					if(twitterdatas!=null){
						for(int i=0; i<twitterdatas.length;i++){
							Twitterdata twitdata=AccountBindActivity.toTwitterdata(twitterdatas[i]);
							// ptype 0 maps to Sina, 1 to Tencent, 2 to qq and 3 to wx; other
							// values are skipped, and a null array leaves every platform unbound.
							if(twitterdatas[i].getPtype()==0){
								activity.sinaBound=true;
								AppState.currentUser.setSinaTwitterdata(twitdata);
								//更新新浪已绑定控件
								activity.sinaStatus.setText("已绑定");
								activity.sinaStatus.setTextColor(Color.GRAY);
							}
							else if (twitterdatas[i].getPtype()==2) {
								activity.qqBound = true;
								//更新qq已绑定控件
								activity.qqStatus.setText("已绑定");
								activity.qqStatus.setTextColor(Color.GRAY);

								AppState.currentUser.setQQTwitterdata(twitdata);
							}
							else if (twitterdatas[i].getPtype()==1) {
								activity.tencentBound = true;
								activity.tencentStatus.setText("已绑定");
								activity.tencentStatus.setTextColor(Color.GRAY);
								AppState.currentUser.setTencentTwitterdata(twitdata);
							}
							else if (twitterdatas[i].getPtype()==3) {
								activity.wxBound=true;
								activity.wxStatus.setText("已绑定");
								activity.wxStatus.setTextColor(Color.GRAY);
								AppState.currentUser.setWXTwitterdata(twitdata);
							}
						}
					}

					DbManager.getInstance(AppState.appContext.getApplicationContext());
					DbManager.saveUserInfo(AppState.currentUser);	              	
				}
				break;
			}
			break;
		case 2:
			// what 2 acts only for requestid 6, the bound-list request, by closing the screen.
			if(reqId==6)
				activity.finish();
			break;
		case 11000:
			// The failure toast and the progress dismissal happen only while needRefresh is set.
			if(activity.needRefresh) {
				SysProgress.dismiss();
				Toast.makeText(activity, "获取微信信息失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case 11001:
			// Unlike 11000, the progress dialog is dismissed even when needRefresh is off;
			// message.obj must hold the WXLoginBean.
			SysProgress.dismiss();
			if(activity.needRefresh) {
				WXLoginBean bean = (WXLoginBean) message.obj;
				activity.bindWeixin(bean);
			}
			break;
		}
	}
}
