package com.norsabex.android.msky.activity.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norsabex.android.msky.service.RemoteServiceStub;

/**
 * 拍照服务连接。
 */
final class TakePhotoServiceConnection implements ServiceConnection
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.TakePhotoActivity}
	 */
	TakePhotoServiceConnection(TakePhotoActivity activity)
	{
		this.activity = activity;
	}

	public final void onServiceConnected(ComponentName componentName, IBinder iBinder)
	{
		activity.remoteService = RemoteServiceStub.asInterface(iBinder);
		activity.serviceBound = true;
	}

	public final void onServiceDisconnected(ComponentName componentName)
	{
		activity.remoteService = null;
		activity.serviceBound = false;
	}

	private final TakePhotoActivity activity;
}
