/*
 * Binder base class for IDownloader; a subclass supplies startDownload. The constructor registers
 * this object under the descriptor, so asInterface hands a caller in the same process the object
 * itself and wraps a remote binder in DownloaderProxy. onTransact unpacks the proxy's call into
 * startDownload.
 */
package com.norsabex.android.msky.util.multidownload;

/**
 * 下载器实现
 */
public abstract class DownloaderStub extends android.os.Binder implements IDownloader {

    private static final String DESCRIPTOR = "com.norsabex.android.msky.util.multidownload.IDownloader";

    public DownloaderStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IDownloader asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IDownloader))) {
            return ((IDownloader) iin);
        }
        return new DownloaderProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_startDownload: {
                // Rejects a parcel whose token does not match before the implementation runs.
                data.enforceInterface(DESCRIPTOR);
                this.startDownload();
                reply.writeNoException();
                return true;
            }
        }
        // Other codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_startDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
}
