package com.norsabex.android.msky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class TakePhotoService extends Service{
	private IBinder binder = new TakePhotoBinder(this);

	
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		Process.killProcess(Process.myPid());
		return super.onUnbind(intent);
	}
	static byte[] readStream(FileInputStream inStream) {
		byte b[] = null;
		try {
			ByteArrayOutputStream outSream = new ByteArrayOutputStream(1000);
			byte bt[] = new byte[1000];

			int res = 0;

			while ((res = inStream.read(bt)) != -1) {
				outSream.write(bt, 0, res);
			}

			inStream.close();
			outSream.close();
			b = outSream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}
}
