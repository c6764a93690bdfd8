package com.norsabex.android.msky.update;

import android.content.Context;

import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.util.StringUtils;

import java.io.File;

/**
 * 升级准备：下载新版本前清理下载目录。
 */
public final class UpgradeHelper {

	/** The folder and file that util.multidownload.DownloadThread writes the new package to. */
	private static final String UPDATE_DIR = "/airhub/updata/";
	private static final String APK_NAME = "airhub.apk";

	private UpgradeHelper() {
	}

	/**
	 * Called when the server offers a new version, before the user is asked to download it. The
	 * folder is created and a package left by an earlier download is removed, as the "no upgrade"
	 * reply does for the older package path.
	 */
	public static void prepare() {
		Context context = AppState.appContext;
		if (context == null)
			return;
		File dir = new File(StringUtils.getStorageRoot(context) + UPDATE_DIR);
		if (!dir.exists())
			dir.mkdirs();
		File apk = new File(dir, APK_NAME);
		if (apk.exists())
			apk.delete();
	}
}
