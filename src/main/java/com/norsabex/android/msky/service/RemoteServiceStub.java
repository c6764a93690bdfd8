package com.norsabex.android.msky.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements RemoteService {
	public RemoteServiceStub() {
		attachInterface(this, "com.norsabex.android.msky.service.IRemoteService");
	}
	
	
	public static RemoteService asInterface(IBinder obj) {
		if (obj == null)
			return null;
		IInterface iin = obj.queryLocalInterface("com.norsabex.android.msky.service.IRemoteService");
		if ((iin != null) && (iin instanceof RemoteService))
			return (RemoteService) iin;
		return new RemoteServiceProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.norsabex.android.msky.service.IRemoteService");
			return true;
		}
		
		case 1:
			data.enforceInterface("com.norsabex.android.msky.service.IRemoteService");
			takePhoto();
			reply.writeNoException();
			return true;
		
		}

		return super.onTransact(code, data, reply, flags);
	}
}
