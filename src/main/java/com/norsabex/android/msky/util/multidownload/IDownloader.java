/*
 * Binder interface with one call, shared by the stub and the proxy.
 */
package com.norsabex.android.msky.util.multidownload;

public interface IDownloader extends android.os.IInterface {

    /**
     * 开始下载
     */
    void startDownload() throws android.os.RemoteException;
}
