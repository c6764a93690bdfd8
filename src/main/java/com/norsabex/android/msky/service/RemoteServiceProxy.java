package com.norsabex.android.msky.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteServiceProxy implements RemoteService {
	private IBinder remote;

	RemoteServiceProxy(IBinder obj) {
		this.remote = obj;
	}

	
	public final void takePhoto() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.norsabex.android.msky.service.IRemoteService");
			remote.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}
	
	
	
	public final IBinder asBinder() {
		return remote;
	}
}
