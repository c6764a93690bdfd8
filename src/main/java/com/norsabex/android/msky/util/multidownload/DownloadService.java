/*
 * Android Service holding the state of one app-package download, shared by DownloadThread,
 * ProgressHandler and ProgressPoller. The binder it returns starts DownloadThread, which writes
 * totalSize, resumeOffset and saveDir. ProgressHandler adds each chunk to downloaded and derives
 * progress from it. ProgressPoller and updateProgress show that progress in an ongoing
 * notification.
 */
package com.norsabex.android.msky.util.multidownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.main.MainActivity;

public class DownloadService extends Service {

	public Handler handler;
	private IBinder binder;

	 /*已下载大小*/
	  protected int downloaded;
	  /*下载文件夹位置*/
	  public String saveDir;
	    
	    Context context;
	    Runnable progressTask;
	    NotificationManager notificationManager;
	    Notification notification;
	    int rangeEnd;  // 下载结束位置
	    int totalSize; // 总共大小
	    int progress;
	    boolean running;  // 线程运行状态
	    /**
	     * Advanced by the download thread after each write; downloaded is a separate tally that
	     * ProgressHandler builds from messages.
	     */
	    long resumeOffset;   // 续传偏移，就是已经写到的文件位置

	    public DownloadService() {
	        running = true;
	        binder = new DownloadBinder(this);
	        // ProgressHandler calls the no-argument Handler constructor, so it is tied to the
	        // Looper of the main thread the service is created on.
	        handler = new ProgressHandler(this);
	        progressTask = new ProgressPoller(this);
	    }

	    @Override
	    public IBinder onBind(Intent intent) {
	        return binder;
	    }

	    @Override
	    public void onCreate() {
	        this.context = this;
	        this.notificationManager = (NotificationManager)this.context.getSystemService(NOTIFICATION_SERVICE);
	        this.notification = new Notification(R.drawable.ic_launcher, "云程下载中", System.currentTimeMillis());
	        this.notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.updating);
	        this.notification.contentView.setProgressBar(R.id.updatePB, 100, 0, false);
	        // This assignment replaces all flags, so AUTO_CANCEL is ORed in afterwards rather than
	        // before.
	        this.notification.flags = Notification.FLAG_ONGOING_EVENT;
	        Intent intent = new Intent(this.context, MainActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        // Tapping the notification opens MainActivity as the top of its task.
	        PendingIntent contentIntent = PendingIntent.getActivity(this.context, R.id.update_status_id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	        this.notification.contentIntent = contentIntent;
	        this.notification.flags = this.notification.flags | Notification.FLAG_AUTO_CANCEL;
	        super.onCreate();
	    }

	    /**
	     * 跟新进度条
	     */
	    public final void updateProgress() {
	        int msgId = R.id.update_status_id;
	        int aplID = R.id.update_status_id;
	        int id_progress = R.id.updatePB;
	        int id_progressValue = R.id.updatePest;
	        if (this.notification.contentIntent == null) {
	            Intent intent = new Intent();
	            this.notification.contentIntent = PendingIntent.getActivity(this.context, msgId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	        }
	        this.notification.contentView.setProgressBar(id_progress, 100, this.progress, false);
	        this.notification.contentView.setTextViewText(id_progressValue, this.progress + "%");
	        // Notifying with the same id replaces the earlier notification instead of adding
	        // another; ProgressHandler cancels it by this id.
	        this.notificationManager.notify(aplID, this.notification);
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    }
}
