/*
 * Main-thread handler for download messages. Message 1 adds a written chunk to the service's total
 * and updates the percentage; message 100201 ends the download. Reaching 100 percent shows the
 * final progress and starts the package installer if the file's signatures match the installed
 * app's. It then falls through into the same ending as a failure.
 */
package com.norsabex.android.msky.util.multidownload;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.norsabex.android.msky.R;

import java.util.Arrays;

/**
 * 下载进度消息处理
 */
final class ProgressHandler extends Handler {

    final DownloadService service;

    ProgressHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:// 文件写入成功

                this.service.downloaded = this.service.downloaded + (Integer) msg.obj;
                // Divides by totalSize - 1: with totalSize 1001 and 1000 bytes done, this gives
                // 1.0, which is 100 percent. When the size was taken from the bytes received, say
                // 2048, the ratio slightly exceeds 1 and is held at 100.
                float percent = (float) this.service.downloaded / (this.service.totalSize - 1);
                this.service.progress  = (int) (percent * 100);
                if (this.service.progress >= 100) {
                    this.service.progress = 100;
                    this.service.notification.contentView.setProgressBar(R.id.updatePB, 100, this.service.progress, false);
                    this.service.notification.contentView.setTextViewText(R.id.updatePest, this.service.progress + "%");
                    this.service.updateProgress();// 最后一次更新
                    String filePath = this.service.saveDir + "airhub.apk";
                    if (hasSameSigner(filePath)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                        this.service.context.startActivity(intent);
                    }
                    // 下载完成后继续执行下面的结束处理
                } else {
                    break;
                }

            // Cancels the notification, stops the poller and ends the app's process, both after a
            // failure and after completion.
            case 100201:// 文件写入异常
                this.service.notificationManager.cancel(R.id.update_status_id);
                this.service.running = false;
                this.service.handler.removeCallbacks(this.service.progressTask);
                android.os.Process.killProcess(android.os.Process.myPid());
            default:
                break;
        }
    }

    /**
     * True only if the archive can be read, has at least one signature, and its signature array
     * equals the installed package's in order; an unknown own package gives false.
     */
    private boolean hasSameSigner(String archivePath) {
        PackageManager pm = this.service.context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(this.service.context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && own.signatures != null && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
