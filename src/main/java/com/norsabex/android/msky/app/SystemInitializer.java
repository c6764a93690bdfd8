/*
 * Loads process-wide state into AppState at startup. initialize records the context and screen
 * metrics, reads the device id, and clears cache directories and an old log file. It then reads
 * the title, version and debug flag from resources, installs static data and databases, and
 * rebuilds currentUser from serialized bytes held by DbManager. AppState.loadUserIfMissing also
 * reruns it.
 */
package com.norsabex.android.msky.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.database.DatabaseInstaller;
import com.norsabex.android.msky.database.DbManager;
import com.norsabex.android.msky.database.StaticDataInstaller;
import com.norsabex.android.msky.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

/**
 * 系统环境的初始化.
 */
public final class SystemInitializer {

	/**
	 * 初始化系统环境,将系统内容变量及环境变量内容读入内存.
	 * @param context 上下文
	 */
	public static void initialize(final Context context) {
		AppState.appContext = context;

		// 屏幕信息
		DisplayMetrics dm = new DisplayMetrics();
		final Resources res = AppState.appContext.getApplicationContext().getResources();
		dm = res.getDisplayMetrics();

		AppState.screenWidth = dm.widthPixels;
		AppState.screenHeight = dm.heightPixels;
		AppState.screenDensity = dm.density;
		// ready turns true before the device id, resources, databases and user are loaded, so it
		// does not mean currentUser is set.
		AppState.ready = true;

		// 获得手机的deviceid
		final TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// If the call throws, deviceId keeps its previous value, which is the empty string on
			// a first run.
			AppState.deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			// API 29+ keeps the device id from ordinary apps
			AppLog.logError("Systeminit.init", e.toString());
		}

		/** 清理APP缓存文件. */
		final String directory = context.getFilesDir() + "/tmp/";
		StringUtils.deleteDirectory(directory, false);
		StringUtils.clearDirectory(directory);
		StringUtils.clearDirectory(AppPaths.tempDir);
		// 清除头像缓存路径
		StringUtils.clearDirectory(AppPaths.headPhotoDir);
		// 清除证件照缓存路径
		StringUtils.clearDirectory(AppPaths.certificatePhotoDir);
		// 删除可能保存的系统日志
		try {
			final String sysLogPath = context.getFilesDir() + "/system.log";
			final File file = new File(sysLogPath);
			// delete returns false rather than throwing when the file is absent, and the result is
			// ignored.
			file.delete();
		} catch (Exception e) {
			AppLog.logError("Tools.delFile", e.toString());
		}

		// These run before debugMode is read from resources below, so on a first run, with
		// debugMode still false, they print nothing.
		AppLog.logInt("Systeminit.init", AppState.screenWidth);
		AppLog.logInt("Systeminit.init", AppState.screenHeight);

		// 应用信息
		final Resources currentRes = context.getApplicationContext().getResources();
		AppState.appTitle = currentRes.getString(R.string.default_title);
		AppState.appVersionText = currentRes.getString(R.string.version);
		AppState.appCopyright = currentRes.getString(R.string.defaultCopyright);
		AppState.appSlogan = currentRes.getString(R.string.slogan);
		// Debug logging is on only when the resource text is exactly "true".
		AppState.debugMode = "true".equals(currentRes.getString(R.string.debugMode));

		// 安装静态数据和数据库
		try {
			// Both installers share one try, so a failure in the static data skips the database
			// install; the message is shown as a toast and startup continues.
			StaticDataInstaller.installStaticData(context.getApplicationContext());

			DatabaseInstaller.installDatabases(context);
		} catch (Exception ex) {
			Toast.makeText(context.getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
		}

		// 加载用户信息
		DbManager.getInstance(context.getApplicationContext());
		DbManager.loadClientInfo();
		DbManager.getInstance(context.getApplicationContext());
		final Bundle tempBundle = DbManager.getUserBundle();
		// A blank user is set first, so currentUser stays non-null when no bytes are stored or
		// deserialization fails; those failures are only logged.
		AppState.currentUser = new UserInfo();
		if (tempBundle.getByteArray("cont_data") != null) {
			final ByteArrayInputStream in = new ByteArrayInputStream(tempBundle.getByteArray("cont_data"));
			ObjectInputStream objectIn = null;
			try {
				objectIn = new ObjectInputStream(in);
				AppState.currentUser = (UserInfo) objectIn.readObject();
			} catch (StreamCorruptedException e) {
				AppLog.logError("Systeminit.init", e.toString());
			} catch (IOException e) {
				AppLog.logError("Systeminit.init", e.toString());
			} catch (final ClassNotFoundException e) {
				AppLog.logError("Systeminit.init", e.toString());
			} finally {
				try {
					if (objectIn != null) {
						objectIn.close();
					}
					in.close();
				} catch (Exception e) {
					AppLog.logError("Systeminit.init", e.getMessage());
				}					
			}
			// The stored timestamp is applied even when deserialization failed, in which case it
			// lands on the blank user.
			AppState.currentUser.setTimestamp(tempBundle.getLong("ptimestamp"));
		}

		// The new-chat flag is read from the MQ preferences with the user's nickname as the key,
		// and defaults to false.
		final boolean newChat = PreferenceData.getMQBoolean(context, AppState.currentUser.getPnickname(), false);

		AppState.currentUser.setNewChat(newChat);
		System.gc();
	}

}
