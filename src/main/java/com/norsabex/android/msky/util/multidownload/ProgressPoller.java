/*
 * Refreshes the download notification every 600 ms while the service runs, reposting itself until
 * progress reaches 100; DownloadThread posts it once when the size is known.
 */
package com.norsabex.android.msky.util.multidownload;

/**
 * 定时刷新下载进度
 */
final class ProgressPoller implements Runnable {

    final DownloadService service;

    ProgressPoller(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.service.running) {
            this.service.updateProgress();
            if (this.service.progress < 100) {
                this.service.handler.postDelayed(this.service.progressTask, 600L);
            }
        }
    }
}
