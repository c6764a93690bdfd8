/*
 * Application entry point for the process. Its constructor installs CrashHandler before onCreate
 * runs, so failures inside SystemInitializer.initialize are reported too.
 */
package com.norsabex.android.msky.application;

import android.app.Application;

import com.norsabex.android.msky.app.SystemInitializer;

public class MSkyApplication extends Application {

    public static String appTag;

    public MSkyApplication() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new SystemInitializer();
        SystemInitializer.initialize(this);
    }
}
