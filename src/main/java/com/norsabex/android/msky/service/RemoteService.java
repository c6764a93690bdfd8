package com.norsabex.android.msky.service;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface RemoteService extends IInterface {
	
	public abstract void takePhoto() throws RemoteException;
}
