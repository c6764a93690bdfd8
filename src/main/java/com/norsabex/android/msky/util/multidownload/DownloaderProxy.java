/*
 * Client side of IDownloader for a binder in another process. startDownload writes the interface
 * token, makes a blocking transaction and rethrows any exception the remote side reported,
 * recycling both parcels in every case.
 */
package com.norsabex.android.msky.util.multidownload;

/**
 * 下载器实现
 */
  final class DownloaderProxy implements IDownloader {

    private android.os.IBinder remote;

    DownloaderProxy(android.os.IBinder remote) {
        this.remote = remote;
    }

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }

    @Override
    public final void startDownload() throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(DownloaderStub.TRANSACTION_startDownload, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
    
    /**
     * Must equal the stub's descriptor, which enforceInterface checks.
     */
    private static final String DESCRIPTOR = "com.norsabex.android.msky.util.multidownload.IDownloader";
}
