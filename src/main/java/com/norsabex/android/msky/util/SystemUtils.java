/*
 * Static helpers for device functions: external-storage path, toasts, dialing, process shutdown
 * and message notifications. showToast and showLongToast read AppState.appContext, so it must be
 * set first; cancelAllNotifications does nothing while it is null, as it is after killApp clears
 * it. showNotification always opens SplashActivity and passes the destination as a "toactivity"
 * extra, chosen from the message type and whether a login token is present, while settings read
 * through MessageSettingsActivity add vibration, LED and sound.
 */
package com.norsabex.android.msky.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cGetMsgSub;

import com.norsabex.android.msky.activity.main.SplashActivity;
import com.norsabex.android.msky.activity.setting.MessageSettingsActivity;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.pro.R;

/**
 * 系统功能公用类
 * 
 */
public final class SystemUtils {

    /**
     * 获得SD卡路径
     * 
     * @return String
     */
    public static String getSdcardPath() {
        // 先判断是否SDCARD已挂载
        if (isSdcardMounted()) {
            // Null is returned instead when storage is not in the MEDIA_MOUNTED state.
            return Environment.getExternalStorageDirectory().getPath();
        } else {
            return null;
        }
    }

    /**
     * 判断SDCARD是否已经挂载
     * 
     * @return boolean
     */
    private static boolean isSdcardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private static Toast currentToast = null;

    /**
     * 短吐司
     * 
     * @param message
     */
    public static void showToast(final String message) {
        // The first call creates the toast on the application context.
        if (currentToast == null) {
            currentToast = Toast.makeText(AppState.appContext, message, Toast.LENGTH_SHORT);
            currentToast.show();
        } else {
            // Cancelling and reusing the one toast makes rapid messages replace each other rather
            // than queue; duration 0 equals Toast.LENGTH_SHORT.
            currentToast.cancel();
            currentToast.setText(message);
            currentToast.setDuration(0);
            currentToast.show();
        }
    }

    /**
     * 长吐司
     * 
     * @param message
     */
    public static void showLongToast(String message) {
        // A new toast is built each call, so long messages queue one after another.
        Toast.makeText(AppState.appContext.getApplicationContext(),
                message, Toast.LENGTH_LONG).show();
    }

    /**
     * 拨号功能
     * 
     * @param phoneNumber
     * @param context
     * @return boolean
     */
    public static boolean callPhone(final String phoneNumber,
            Context context) {
        boolean result = true;

        // 拨号
        try {
            Intent it = new Intent();
            // ACTION_CALL places the call directly, and NEW_TASK lets a non-activity context start
            // it; any exception is logged and turns the result to false.
            it.setAction(Intent.ACTION_CALL);
            it.setData(Uri.parse("tel:" + phoneNumber));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception ex) {
            AppLog.logError("SystemFunction.call", ex.toString());
            result = false;
        }

        return result;
    }

    /**
     * 杀死APP进程
     */
    public static void killApp() {
        try {
            // The shared flags are reset first; an exception in any later step is swallowed and
            // skips the final killProcess.
            AppState.appContext = null;
            AppState.ready = false;
            AppState.offlineMode = false;

            StringUtils.clearDirectory(
                    "/data/data/com.norsabex.android.msky.app.pro/files/tmp/");

            StringUtils.deleteDirectory(AppPaths.tempDir, true);

            // 备份日志
            if (SystemUtils.isSdcardMounted()) {
                // The log copy is named with the current time in milliseconds, so each shutdown
                // keeps its own file.
                StringUtils.copyFile(
                        "/data/data/com.norsabex.android.msky.app.pro/files/system.log",
                                "/sdcard/msky_"+System.currentTimeMillis()+".log");
            }
            
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
        }
    }

    public static void showNotification(Context context, S2cGetMsgSub msgSub,
            int notificationId) {
        Log.e("NotifyTrace", "showNotification!");
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 定义Notification的各种属性
        Intent sendIntent = new Intent();

        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Routing by message type: 30 and 40 open the message list; 10 and 60 do too when a token
        // is present, otherwise login; 70 opens account settings or login the same way; unlisted
        // types open the main screen.
        if (30 == msgSub.getPmsgtype()
                || 40 == msgSub.getPmsgtype()) {
        sendIntent
        .putExtra(
                "toactivity",
                "com.norsabex.android.msky.activity.message.MessageListActivity");
        } else if (10 == msgSub.getPmsgtype()
                || 60 == msgSub.getPmsgtype()) {

            if (AppState.getToken() != null && AppState.getToken().length() > 0) {
                sendIntent
                        .putExtra(
                                "toactivity",
                                "com.norsabex.android.msky.activity.message.MessageListActivity");
            } else {
                sendIntent
                        .putExtra(
                                "toactivity",
                                "com.norsabex.android.msky.activity.account.LoginActivity");
            }

        } else if (70 == msgSub
                .getPmsgtype()) {
            if (AppState.getToken() != null && AppState.getToken().length() > 0) {
                sendIntent
                        .putExtra("toactivity",
                                "com.norsabex.android.msky.activity.account.AccountSettingsActivity");
            } else {

                sendIntent
                        .putExtra("toactivity",
                                "com.norsabex.android.msky.activity.account.LoginActivity");
            }

        } else if (85 == msgSub.getPmsgtype()) {
            // Type 85 sets no destination extra; its summary is split on "~~" and logged when it
            // has three or more parts.
            String pextparam = msgSub.getPsummary();
            String params[] = null;
            if (pextparam != null) {
                params = pextparam.split("~~");
            }
            if (params != null && params.length >= 3) {
                AppLog.logError("chatmessage", pextparam);
            }			
		} else {
            sendIntent
                    .putExtra("toactivity",
                            "com.norsabex.android.msky.activity.main.MainActivity");
        }

        // Every branch ends here, with the intent targeting SplashActivity and carrying whatever
        // extra was chosen.
        sendIntent.setClass(context, SplashActivity.class);
        // All notifications share one request code, so FLAG_UPDATE_CURRENT rewrites the extras of
        // that one PendingIntent with this call's values.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                R.string.nd, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.sbaritemlogo_91)
                .setTicker(msgSub.getPmsgtitle())
                .setWhen(System.currentTimeMillis())
                .setContentTitle(msgSub.getPmsgtitle())
                .setContentText(msgSub.getPmsgcont())
                .setContentIntent(contentIntent)
                .build();
        // AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
        if(MessageSettingsActivity.isVibrateOn(context)){
        	// The pattern waits 100 ms, vibrates 250 ms, pauses 100 ms, then vibrates 500 ms.
        	long [] vibrator = {100 ,250,100,500}; 
        	notification.vibrate = vibrator;
        }
        
        if(MessageSettingsActivity.isLedOn(context)){
        	notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        	notification.ledARGB = Color.BLUE;
        	notification.ledOffMS = 1000; //熄灭时间，毫秒
        	notification.ledOnMS = 1000; //点亮时间，毫秒
        }
        
        if(MessageSettingsActivity.isVoiceSwitchOn(context)){
        	// A non-empty custom sound URI from settings wins; otherwise the system default sound
        	// is added to the defaults.
        	String defdined = MessageSettingsActivity.getVoiceUrl(context);
        	if(!TextUtils.isEmpty(defdined)){
        		notification.sound = Uri.parse(defdined);
        	}else{
        		notification.defaults |= Notification.DEFAULT_SOUND;
        	}
        }
        
        Log.e("NotifyTrace", "showNotification!!!");
        // Cancelling first means a notification already shown under this id is removed and posted
        // again rather than updated in place.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 取消所有消息栏的消息
     */
    public static void cancelAllNotifications() {
        // Does nothing while appContext is null, as after killApp.
        if (AppState.appContext != null) {
            ((NotificationManager) AppState.appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

}
