/*
 * A one-shot location listener for PostActivity. The first fix is passed to handleLocation, and
 * then activity.locationListener is unregistered so that later updates stop. The provider and
 * status callbacks only write an error-level log.
 */
package com.norsabex.android.msky.activity.community;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.norsabex.android.msky.app.AppLog;

/**
 * 地址定位监听处理
 */
final class PostLocationListener implements LocationListener
{
    /** 外部activity */
    final PostActivity activity;

    PostLocationListener(PostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location)
    {
        // 处理定位信息
        activity.handleLocation(location);
        // 取消注册监听对象
        activity.locationManager.removeUpdates(activity.locationListener);
    }

    @Override
    public final void onProviderDisabled(String provider)
    {
        // These three callbacks change no state, so a provider being disabled or enabled neither
        // stops nor restarts updates.
        AppLog.logError("LocationListener", "onProviderDisabled");
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
        AppLog.logError("LocationListener", "onProviderEnabled");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
        AppLog.logError("LocationListener", "onStatusChanged");
    }

}
