/*
 * Static entry point that shows one alert dialog at a time, built on a dedicated HandlerThread.
 * Each show call first tears down any current dialog. It then stores the context, the callback
 * Handler and the what code in static fields that the listeners read, and posts a Bundle of texts
 * to MessageDialogHandler, which builds and shows the dialog on that thread. Button and cancel
 * results come back as Messages on the stored callback, so a newer call redirects replies away
 * from the older caller.
 */
package com.norsabex.android.msky.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 自定义对话框类，用于接口错误提示与消息提示
 * 
 * 
 */
public final class MessageDialog {

    /**
     * Set by MessageDialogHandler when it builds a dialog, and read here so the next show call can
     * replace it.
     */
    static MessageDialogBuilder currentDialog = null;
    /**
     * Read by the button and cancel listeners at the moment of the event, so it holds the callback
     * of the most recent show call.
     */
    static Handler callback = null;
    /**
     * -1 while no dialog is set up, otherwise the what value put on every reply Message.
     */
    static int what = -1;
    static Context context = null;
    private static MessageDialogHandler handler = null;
    private static Looper looper = null;

    /**
     * 显示自定义对话框
     * 
     * @param context
     *            上下文Context实例
     * @param callback
     *            回调Handler
     * @param title
     *            对话框标题
     * @param message
     *            对话框提示信息
     * @param okBtText
     *            确认按钮
     * @param cancelBtText
     *            取消按钮
     * @param dialogWhat
     *            回调消息的what值
     */
    public static void showDialog(Context context, Handler callback,
            String title, String message, String okBtText, String cancelBtText,
            int dialogWhat) {
        if (currentDialog != null) {
            // Suppressing before dismissing keeps the old dialog's cancel from reporting to the
            // callback that is stored next.
            currentDialog.suppressCancelCallback();
            currentDialog.dismiss();
            currentDialog = null;
            MessageDialog.context = null;
            MessageDialog.callback = null;
            MessageDialog.what = -1;
        }
        MessageDialog.context = context;
        MessageDialog.callback = callback;
        MessageDialog.what = dialogWhat;
        // The thread and its handler are created on first use and reused by all later calls.
        if (handler == null) {
            startHandlerThread();
        }
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", message);
        b.putString("ok", okBtText);
        b.putString("cancel", cancelBtText);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * 弹出取消等待对话框 当用户取消等待对话框，调用回调接口。
     * 
     * @param context
     *            上下文Context实例
     * @param callback
     *            回调Handler实例
     * @param title
     *            提示框题目
     * @param message
     *            提示框内容
     * @param okBtText
     *            确认按钮的文字
     */
    public static void showCancelableDialog(Context context,
            Handler callback, String title, String message, String okBtText) {
        if (currentDialog != null) {
            currentDialog.suppressCancelCallback();
            currentDialog.dismiss();
            currentDialog = null;
            MessageDialog.context = null;
            MessageDialog.callback = null;
            MessageDialog.what = -1;
        }
        MessageDialog.context = context;
        MessageDialog.callback = callback;
        // Cancelable dialogs always reply with what 0 instead of a caller-chosen value.
        MessageDialog.what = 0;
        if (handler == null) {
            startHandlerThread();
        }
        Message msg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("message", message);
        b.putString("ok", okBtText);
        // A null "cancel" makes the builder add no negative button, and "iscancel" lets the back
        // key cancel the dialog, which reports "button" -1.
        b.putString("cancel", null);
        b.putBoolean("iscancel", true);
        msg.setData(b);
        handler.sendMessage(msg);
    }



    private static void startHandlerThread() {
        // getLooper blocks until the started thread has its looper, so the handler can be built
        // right after start.
        HandlerThread thread = new HandlerThread("MessageDialog", Thread.MAX_PRIORITY);
        thread.start();
        looper = thread.getLooper();
        handler = new MessageDialogHandler(looper);
    }

}
