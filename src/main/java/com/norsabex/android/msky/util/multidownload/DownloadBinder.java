package com.norsabex.android.msky.util.multidownload;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;

/**
 * 下载器实现
 */
final class DownloadBinder extends DownloaderStub {

    final DownloadService service;

    DownloadBinder(DownloadService service) {
        this.service = service;
    }

    /**
     * 开始下载
     */
    @Override
    public final void startDownload() {
        // Without an upgrade reply the package comes from the server setting's address
        new Thread(new DownloadThread(service, PreferenceData.getMQString(service,"UP_URL",service.getString(R.string.base_url) + "app/airhubPro.apk"))).start();
    }
}
