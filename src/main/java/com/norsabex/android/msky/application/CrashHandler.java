/*
 * Handles any uncaught exception in the process. It logs the stack trace, builds a text crash
 * report and sends it as a request through InstallController. It then finishes the current
 * activity, if there is one, and kills the app. MSkyApplication installs it as the default
 * handler.
 */
package com.norsabex.android.msky.application;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.hx.msky.mob.p1.c2s.param.C2sCrashFeedback;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.install.InstallController;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;
import com.norsabex.android.msky.util.SystemUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    final MSkyApplication application;

    CrashHandler(MSkyApplication application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Prints the stack trace into a string buffer so it can go both into the log and into the
        // report.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        String stacktrace = writer.toString();
        printWriter.close();

        AppLog.logError("ERROR", "=======================================");
        AppLog.logError("ERROR", "Force close occur, thread is: " + thread
                + " throwable: " + ex);
        AppLog.logError("ERROR", " stacktrace " + stacktrace);
        AppLog.logError("ERROR", "=======================================");
        C2sCrashFeedback crashFeed = new C2sCrashFeedback();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("  =======================================")
                .append(" \n");
        // Build.VERSION.SDK is the API level as a string, labelled versioncode here.
        stringBuilder.append("  mobtype : " + Build.MODEL).append(" \n ");
        stringBuilder.append("  versioncode : " + Build.VERSION.SDK)
                .append(" \n ");
        // The token line is added only when the token is non-empty; the cid line below is always
        // written, with AppState.loginState.
        String sid = AppState.getToken();
        if (!StringUtils.isEmptyString(sid)) {
            stringBuilder.append("  sid     : " + AppState.getToken()).append(
                    "\n");
        }
        stringBuilder.append("  cid     : " + AppState.loginState).append("\n");
        stringBuilder.append("  version : " + application.getString(R.string.appVersion)).append("\n");
        stringBuilder.append("  channelid : " + application.getString(R.string.channelID)).append("\n");
        stringBuilder.append("  Force close occur, thread is: " + thread
                + " throwable: " + ex + "\n");
        stringBuilder.append("  stacktrace ：" + stacktrace + "\n");
        stringBuilder.append("  =======================================")
                .append(" \n");
        crashFeed.setErrormsg(stringBuilder.toString());
        // The report travels as the error message of a C2sCrashFeedback inside request
        // "query"/"200303".
        RequestParams requestParams = new RequestParams("query", "200303", crashFeed, "");
        // The request's handlers need a Looper; a crashed worker thread may have none
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // new Handler() binds to the calling thread's Looper, so it must follow the prepare step
        // above.
        RequestContext context = new RequestContext(0, null, null, new Handler());
        InstallController installController = new InstallController(application.getApplicationContext());
        installController.start(requestParams, context);
        // appContext is the Application until the first activity starts
        if (AppState.appContext instanceof Activity) {
            ((Activity) AppState.appContext).finish();
        }
        // Comes last, after the report request has been started and the activity finished.
        SystemUtils.killApp();
    }

}
