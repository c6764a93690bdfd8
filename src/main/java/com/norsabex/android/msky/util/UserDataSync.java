/*
 * Applies server responses for login, social-account login and profile updates to the shared
 * AppState.currentUser, saves that user through DbManager, and starts background saves of trip
 * data. Each handle*Bundle method reads a Serializable under the key "data", copies profile fields
 * through applyUserInfo or applyUserInfoWithContext, stores nickname and password with
 * LoginCredentials.saveEncryptedCredential, records the nickname in preferences and finally calls
 * XmppConnectionManager.relogin. AppState.currentUser and AppState.appContext must already be set,
 * because the apply methods dereference them. Trip arrays are saved on new threads, so callers
 * return before those saves finish.
 */
package com.norsabex.android.msky.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdateSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTravelSub;
import cn.hx.msky.mob.p1.s2c.data.S2cTripStat;
import cn.hx.msky.mob.p1.s2c.data.S2cTwitter;
import cn.hx.msky.mob.p1.s2c.data.S2cUserLgnNew;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfo;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoTwitterSub;
import cn.hx.msky.mob.p1.s2c.data.S2cUserinfoWeatherSub;

import com.norsabex.android.msky.activity.setting.CustomMessageActivity;
import com.norsabex.android.msky.activity.setting.MessageSettingsActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.Twitterdata;
import com.norsabex.android.msky.database.DbHelper3;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.util.prefs.LoginCredentials;
import com.norsabex.android.msky.util.prefs.XmppConnectionManager;

import java.io.File;
import java.util.ArrayList;

public final class UserDataSync {

	/**
	 * Casts the "data" entry to S2cUserLgnNew and returns without effect if it is missing. The
	 * profile is applied first, then trips are reset and resynced, then trip stats, so the stats
	 * save writes a user that already carries the new profile.
	 */
	public static void handleLoginBundle(Activity activity, Bundle bundle) {
		S2cUserLgnNew s2cUserLgnNew = (S2cUserLgnNew) bundle
				.getSerializable("data");
		// Everything below stores through the activity, so a null one takes nothing in.
		if (s2cUserLgnNew != null && activity != null) {

			if (activity != null) {
				S2cUserinfo puserinfo = s2cUserLgnNew.getPuserinfo();
				applyUserInfo(activity, puserinfo);
				S2cTravelSub[] ptraveldata = s2cUserLgnNew.getPtraveldata();
				resetAndSyncTravel(ptraveldata);
				S2cTripStat ptripstat = s2cUserLgnNew.getPtripstat();
				applyTripStat(ptripstat);
			}
			// A null user info object, which applyUserInfo skips quietly, throws
			// NullPointerException at these reads.
			String nickName = s2cUserLgnNew.getPuserinfo().getPnickname();
			String pwd = s2cUserLgnNew.getPuserinfo().getPpassword();
			LoginCredentials.saveEncryptedCredential(
					"UME_lGOIN_USER_NAME", nickName, activity);
			LoginCredentials.saveEncryptedCredential(
					"UME_lGOIN_USER_PWD", pwd, activity);
			PreferenceData.putMQString(activity,
					"lOGIN_USER_NAME", nickName);

			// The new-chat flag is set on the in-memory user and stored under a preference key
			// equal to the nickname, so each account keeps its own value; with no current user
			// neither happens.
			boolean isSNS = s2cUserLgnNew.isSns();
			if (AppState.currentUser != null) {
				AppState.currentUser.setNewChat(isSNS);
				// 在本地保存"是否有好友新消息"通知数据
				PreferenceData.putMQBoolean(activity,
						nickName, isSNS);
			}

			// relogin runs last, after the new credentials and nickname have been stored.
			XmppConnectionManager.getInstance(
					activity.getApplicationContext()).relogin();
		}
	}

	/**
	 * 注销并清除本地用户数据
	 */
	public static void clearUserData(final Context context) {
		// Local cleanup runs only when DbManager.logout reports success; otherwise nothing is
		// cleared. On success AppState logs out, the messaging connection is redone through
		// relogin, and the head-image folder from ImageCache.getHeadDir is deleted recursively.
		if (DbManager.getInstance(context).logout()) {
			// 注销成功后清除相关信息
			AppState.logout(context);
			XmppConnectionManager.getInstance(context).relogin();
			StringUtils.deleteRecursively(new File(ImageCache.getHeadDir()));
		}
	}

	/**
	 * Copies each profile field onto AppState.currentUser, which must be non-null, then saves the
	 * user and sets the token from its uuid; a null s2cUserinfo leaves everything unchanged. act
	 * is used only for the message settings, while the database save uses AppState.appContext.
	 */
	public static void applyUserInfo(Context act, S2cUserinfo s2cUserinfo) {
		if (s2cUserinfo != null) {
			AppState.currentUser.setTimestamp(s2cUserinfo.getPtimestamp());
			AppState.currentUser.setId((int) (s2cUserinfo.getPid()));
			AppState.currentUser.setPnickname(s2cUserinfo.getPnickname());
			AppState.currentUser.setPnickname2(s2cUserinfo.getPnickname2());
			AppState.currentUser.setPcert(s2cUserinfo.getPcertid());
			AppState.currentUser.setPcity(s2cUserinfo.getPcity());
			AppState.currentUser.setPmail(s2cUserinfo.getPmail());
			AppState.currentUser.setPmob(s2cUserinfo.getPmob());
			AppState.currentUser.setPrealname(s2cUserinfo.getPrealname());
			AppState.currentUser.setPtripviewset(s2cUserinfo.getPtripviewset());
			AppState.currentUser.setPuuid(s2cUserinfo.getPuuid());
			AppState.currentUser.setPenname(s2cUserinfo.getPenname());
			AppState.currentUser.setRegType(s2cUserinfo.getRegType());

			// 处理关注城市信息
			S2cUserinfoWeatherSub[] pWeatherdata = s2cUserinfo
					.getPweatherdata();
			// A missing or empty city list keeps the cities already on the user rather than
			// clearing them; otherwise the city names are copied in order.
			if (pWeatherdata != null && pWeatherdata.length > 0) {
				int len = pWeatherdata.length;
				String[] pWeatherdataStr = new String[len];
				for (int i = 0; i < len; i++) {
					pWeatherdataStr[i] = pWeatherdata[i].getPcity();
				}
				// 关注城市最新的信息
				AppState.currentUser.setPweatherdata(pWeatherdataStr);
			}
			// 处理策略信息
			MessageSettingsActivity.setMsgSwitch(act, s2cUserinfo.getIsMsgOpen() == 1);
			// A night-sending value of 0 turns do-not-disturb on; any other value turns it off.
			MessageSettingsActivity.setNotDisturb(act, s2cUserinfo.getIsSendAtNight() == 0);
			// The notice level is clamped: 1, 2 and 3 pass through, and any other value, such as 0
			// or 5, becomes 2.
			CustomMessageActivity.setNoticeLevel(act,
					s2cUserinfo.getNoticeLevel() == 1 ? 1 : s2cUserinfo.getNoticeLevel() == 2 ? 2 : s2cUserinfo.getNoticeLevel() == 3 ? 3 : 2);
			// 处理分享信息
			S2cUserinfoTwitterSub[] pTwitterdata = s2cUserinfo.getPtwitterdata();
			// Each entry becomes a Twitterdata; types 0 to 3 also fill the matching per-platform
			// slot, and other types only go into the full list. When two entries share a type, the
			// later one stays in the slot. A missing or empty array keeps the previous list.
			if (pTwitterdata != null && pTwitterdata.length > 0) {
				int len = pTwitterdata.length;
				ArrayList<Twitterdata> alltClist = new ArrayList<Twitterdata>();
				for (int i = 0; i < len; i++) {
					Twitterdata tData = new Twitterdata();
					tData.setPtype(pTwitterdata[i].getPtype());
					tData.setPkey(pTwitterdata[i].getPkey());
					tData.setPtwitterid(pTwitterdata[i].getPtwitterid());
					tData.setPpwd(pTwitterdata[i].getPpwd());
					tData.setPeriod(pTwitterdata[i].getPeriod());
					if (tData.getPtype() == 0) { // 新浪
						AppState.currentUser.setSinaTwitterdata(tData);
					} else if (tData.getPtype() == 1) { // 腾讯
						AppState.currentUser.setTencentTwitterdata(tData);
					} else if (tData.getPtype() == 2) { // QQ空间
						AppState.currentUser.setQQTwitterdata(tData);
					} else if (tData.getPtype() == 3) { // 微信
						AppState.currentUser.setWXTwitterdata(tData);
					}
					// The list grows by one each pass, so add at index i is the same as appending.
					alltClist.add(i, tData);
				}
				//用户最新的配置分享内容信息
				AppState.currentUser.setPtwitterdata(alltClist);
			}

			// The save happens after every field is set, and the token is then read from the uuid
			// just copied.
			DbManager.getInstance(
					AppState.appContext.getApplicationContext())
					.saveUserInfo(AppState.currentUser);
			AppState.setToken(AppState.currentUser.getPuuid());
		}
	}

	/**
	 * 同步新增机场数据
	 */
	public static void startAirPortSearchUpdate(Context context,
			S2cAirPortSearchUpdateSub[] pairportchange) {
		// Nothing starts for a null or empty array; otherwise AirPortSearchTask runs on a new
		// thread of its own.
		if (pairportchange != null && pairportchange.length > 0) {
			new Thread(new AirPortSearchTask(pairportchange, context)).start();
		}
	}

	/**
	 * 使用指定Context同步行程数据
	 */
	public static void syncContextTravelData(Context context,
			S2cTravelSub[] s2cTravelSubs) {
		// Needs a non-empty array and a context; the save then runs on a new thread through
		// ContextTravelSyncRunnable.
		if (s2cTravelSubs != null && s2cTravelSubs.length > 0 && context != null) {
			new Thread(new ContextTravelSyncRunnable(s2cTravelSubs, context)).start();
		}
	}

	/**
	 * 同步新增行程数据
	 */
	public static void syncTravelData(S2cTravelSub[] s2cTravelSubs) {
		// Unlike syncContextTravelData, an empty array still starts a thread, which saves an
		// S2cTravel holding no entries.
		if (s2cTravelSubs != null && AppState.appContext != null) {
			new Thread(new TravelSyncRunnable(s2cTravelSubs)).start();
		}
	}

	/**
	 * There is no null check here: a missing "data" entry throws NullPointerException at the first
	 * call. The order matches handleLoginBundle: profile, trips, trip stats, credentials, new-chat
	 * flag, relogin.
	 */
	public static void handleTwitterBundle(Bundle bundle, Activity act){
		S2cTwitter s2cTwitter = (S2cTwitter)bundle.getSerializable("data");
		applyUserInfoWithContext(s2cTwitter.getS2cUserinfo(), act);
		// 同步成功后同步行程
		S2cTravelSub[] s2cTravelSubs = s2cTwitter.getPtraveldata();
		resetAndSyncTravel(s2cTravelSubs);
		// 同步个人最新统计信息
		S2cTripStat s2cTripStat = s2cTwitter.getPtripstat();
		applyTripStat(s2cTripStat);

		String nickName = s2cTwitter.getS2cUserinfo().getPnickname();
		String pwd = s2cTwitter.getS2cUserinfo().getPpassword();
		LoginCredentials.saveEncryptedCredential(
				"UME_lGOIN_USER_NAME", nickName, act);
		LoginCredentials.saveEncryptedCredential(
				"UME_lGOIN_USER_PWD", pwd, act);
		PreferenceData.putMQString(act, "lOGIN_USER_NAME",
				nickName);

		boolean isSNS = s2cTwitter.isSns();
		if (AppState.currentUser != null) {
			AppState.currentUser.setNewChat(isSNS);
			// 在本地保存"是否有好友新消息"通知数据
			PreferenceData.putMQBoolean(act,
					nickName, isSNS);
		}

		XmppConnectionManager.getInstance(act.getApplicationContext())
				.relogin();
	}
	
	/**
	 * A null stat object is ignored; otherwise it replaces the stats on currentUser and the whole
	 * user is saved again.
	 */
	public static void applyTripStat(S2cTripStat s2cTripStat) {
		if (s2cTripStat != null) {
			AppState.currentUser.setTripStat(s2cTripStat);
			DbManager.getInstance(
					AppState.appContext.getApplicationContext())
					.saveUserInfo(AppState.currentUser);
		}
	}

	/**
	 * Performs the same field copy and save as applyUserInfo, with the context used only for the
	 * message settings; empty city or share arrays likewise keep the earlier values.
	 */
	public static void applyUserInfoWithContext(S2cUserinfo s2cUserinfo,Context context) {
		if (s2cUserinfo != null) {
			AppState.currentUser.setTimestamp(s2cUserinfo.getPtimestamp());
			AppState.currentUser.setId((int) (s2cUserinfo.getPid()));
			AppState.currentUser.setPnickname(s2cUserinfo.getPnickname());
			AppState.currentUser.setPnickname2(s2cUserinfo.getPnickname2());
			AppState.currentUser.setPcert(s2cUserinfo.getPcertid());
			AppState.currentUser.setPcity(s2cUserinfo.getPcity());
			AppState.currentUser.setPenname(s2cUserinfo.getPenname());
			AppState.currentUser.setPmail(s2cUserinfo.getPmail());
			AppState.currentUser.setPmob(s2cUserinfo.getPmob());
			AppState.currentUser.setPrealname(s2cUserinfo.getPrealname());
			AppState.currentUser.setPtripviewset(s2cUserinfo
					.getPtripviewset());
			AppState.currentUser.setPuuid(s2cUserinfo.getPuuid());
			AppState.currentUser.setRegType(s2cUserinfo.getRegType());

			// 处理关注城市信息
			S2cUserinfoWeatherSub[] pWeatherdata = s2cUserinfo.getPweatherdata();
			if (pWeatherdata != null && pWeatherdata.length > 0) {
				int len = pWeatherdata.length;
				String[] pWeatherdataStr = new String[len];
				for (int i = 0; i < len; i++) {
					pWeatherdataStr[i] = pWeatherdata[i].getPcity();
				}
				//关注城市最新的信息
				AppState.currentUser.setPweatherdata(pWeatherdataStr);
			}
			//处理策略信息
			MessageSettingsActivity.setMsgSwitch(context, s2cUserinfo.getIsMsgOpen()==1);
			MessageSettingsActivity.setNotDisturb(context, s2cUserinfo.getIsSendAtNight()==0);
			// Same clamp as in applyUserInfo: values outside 1 to 3 become 2.
			CustomMessageActivity.setNoticeLevel(context, s2cUserinfo.getNoticeLevel()==1?1:s2cUserinfo.getNoticeLevel()==2?2:s2cUserinfo.getNoticeLevel()==3?3:2);
			//处理分享信息
			S2cUserinfoTwitterSub[] pTwitterdata = s2cUserinfo.getPtwitterdata();
			if(pTwitterdata != null && pTwitterdata.length > 0){
				int len = pTwitterdata.length;
				ArrayList<Twitterdata> alltClist = new ArrayList<Twitterdata>();
				for(int i=0; i<len; i++){
					Twitterdata tData = new Twitterdata();
					tData.setPtype(pTwitterdata[i].getPtype());
					tData.setPkey(pTwitterdata[i].getPkey());
					tData.setPtwitterid(pTwitterdata[i].getPtwitterid());
					tData.setPpwd(pTwitterdata[i].getPpwd());
					tData.setPeriod(pTwitterdata[i].getPeriod());
					if(tData.getPtype() == 0){  //新浪
						AppState.currentUser.setSinaTwitterdata(tData);
					}else if(tData.getPtype() == 1){ //腾讯
						AppState.currentUser.setTencentTwitterdata(tData);
					}else if(tData.getPtype() == 2){ //QQ空间
						AppState.currentUser.setQQTwitterdata(tData);
					}else if(tData.getPtype() == 3){ //微信
						AppState.currentUser.setWXTwitterdata(tData);
					}
					alltClist.add(i, tData);
				}
				AppState.currentUser.setPtwitterdata(alltClist);//用户最新的配置分享内容信息
			}

			DbManager.getInstance(AppState.appContext.getApplicationContext()).saveUserInfo(AppState.currentUser);
			AppState.setToken(AppState.currentUser.getPuuid());
		}
	}

	/**
	 * A profile-only update with no trips, stats or new-chat flag. A missing "data" entry reaches
	 * applyUserInfoWithContext as null and is skipped there, but reading the nickname right after
	 * throws NullPointerException.
	 */
	public static void handleUserBundle(Bundle bundle, Activity act) {
		S2cUserinfo s2cUserinfo = (S2cUserinfo) bundle.getSerializable("data");
		applyUserInfoWithContext(s2cUserinfo, act);
		String nickName = s2cUserinfo.getPnickname();
		String pwd = s2cUserinfo.getPpassword();
		LoginCredentials.saveEncryptedCredential(
				"UME_lGOIN_USER_NAME", nickName, act);
		LoginCredentials.saveEncryptedCredential(
				"UME_lGOIN_USER_PWD", pwd, act);
		PreferenceData.putMQString(act,"lOGIN_USER_NAME",nickName);
		XmppConnectionManager.getInstance(act.getApplicationContext()).relogin();
	}

	public static void resetAndSyncTravel(final S2cTravelSub[] s2cTravelSubs) {
		// DbHelper3.logout is called every time, even when the array is null and no save follows;
		// a non-null array is then saved on a new thread by TravelSyncWorker, so the logout call
		// has returned before that save starts.
		new DbHelper3(AppState.appContext.getApplicationContext()).logout();
		if (s2cTravelSubs != null && AppState.appContext != null) {
			new Thread(new TravelSyncWorker(s2cTravelSubs)).start();
		}
	}

}
