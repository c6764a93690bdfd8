package com.norsabex.android.msky.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.norsabex.android.msky.util.multidownload.DownloaderStub;
import com.norsabex.android.msky.util.multidownload.IDownloader;

/**
 * 连接后启动下载并解绑远程服务
 * 
 */
final class RemoteServiceUnbinder implements ServiceConnection {
	private final Context context;

	RemoteServiceUnbinder(Context context) {
		this.context = context;
	}

	/**
	 * One-shot connection: on bind it starts the download and unbinds itself. The unbind
	 * also runs when the call throws a RemoteException.
	 */
	public final void onServiceConnected(ComponentName name,
			IBinder binder) {
		IDownloader downloaderService = DownloaderStub.asInterface(binder);
		try {
			downloaderService.startDownload();
		} catch (RemoteException e) {
			e.printStackTrace();
		} finally {
			context.unbindService(this);
		}
	}

	public final void onServiceDisconnected(ComponentName name) {
	}
}
