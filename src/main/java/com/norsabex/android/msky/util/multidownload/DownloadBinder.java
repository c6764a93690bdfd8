package com.norsabex.android.msky.util.multidownload;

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
        new Thread(new DownloadThread(service, PreferenceData.getMQString(service,"UP_URL","www.airhub.example/app/airhubPro.apk"))).start();
    }
}
