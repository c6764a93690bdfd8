/*
 * Holds process-wide mutable state as public static fields: screen metrics, context, handlers, the
 * user, and session and login data. SystemInitializer fills most of it at startup. logout resets
 * the user and token and clears the stored login preferences, and loadUserIfMissing reruns
 * initialization when the user is null.
 */
package com.norsabex.android.msky.app;

import android.content.Context;
import android.os.Handler;

import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.AirCorpData;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.data.UserInfo;
import com.norsabex.android.msky.util.SystemUtils;

/**
 * App全局状态.
 */
public final class AppState {

    public static boolean initialized = false;

    /** 系统是否已经初始化完毕. */
    public static volatile boolean ready = false;

    /** 当前Activity. */
    public static AbstractActivity currentActivity = null;

    /** 调试模式. */
    public static boolean debugMode = false;

    public static boolean offlineMode = false;

    /** 应用上下文. */
    public static Context appContext = null;

    /** 屏幕尺寸. */
    public static int screenWidth = 320;
    /**
     * These defaults hold only until SystemInitializer copies the real display metrics in.
     */
    public static int screenHeight = 480;
    public static float screenDensity = 1;

    public static Handler mainHandler = null;
    public static Handler workerHandler = null;

    public static Integer retryCount = 0;
    public static Integer errorCount = 0;

    public static String sessionId = null;

    /** 手机串号. */
    public static String deviceId = "";

    /** 应用标题. */
    public static String appTitle = "";

    /** 版本号. */
    public static String appVersionText = "";

    /** 版权信息. */
    public static String appCopyright = "";

    /** 宣传口号. */
    public static String appSlogan = "";

    public static String channelName = "";

    /** 当前用户登录状态，为-1时登录状态未初始化. */
    public static int loginState = -1;

    public static String phoneNumber = "";

    /**
     * Read and written only through getToken and setToken; it starts as an empty string, but
     * logout sets it to null, so callers may see either.
     */
    private static String token = "";

    /** 当前登陆用户的信息 */
    public static UserInfo currentUser = null;

    public static String userId = null;

    /** 航空公司相关信息 */
    public static AirCorpData airCorp = null;

    public static String pushToken = null;

    public static String getToken() {
        return token;
    }

    public static void logout(final Context context) {
        // currentUser must be non-null here, since it is dereferenced before being replaced with a
        // blank UserInfo.
        currentUser.setPuuid(null);
        currentUser = new UserInfo();
        token = null;
        SystemUtils.cancelAllNotifications();
        // 注销移除保存的系统相关缓存信息
        PreferenceData.putMQLong(context, "HistoryTravelTimeStamp", 0);
        // Writing null through putString removes the key from the preference file, so these
        // entries read back as their defaults.
        PreferenceData.putMQString(context, "logined_phonenumber", null);
        PreferenceData.putMQString(context, "logined_name", null);
        PreferenceData.putMQString(context, "current_mobile", null);
        PreferenceData.putMQString(context, "HisTravelNeedFlag", null);
        PreferenceData.putMQString(context, "HisTravelNeedCompleteFlag", null);
    }

    public static void setToken(final String token) {
        AppState.token = token;
    }

    public static void loadUserIfMissing(final Context context) {
        // After initialize returns, currentUser is non-null, so later calls skip this rerun of the
        // full startup, cache clearing included.
        if (currentUser == null) {
            new SystemInitializer();
            SystemInitializer.initialize(context);
        }
    }

}
