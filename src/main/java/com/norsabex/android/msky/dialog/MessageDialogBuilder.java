/*
 * Collects a title, message and button texts, then in show attaches the three listeners and
 * creates and shows an AlertDialog from MessageDialog.context. The setters only store values, so
 * MessageDialogHandler calls them first and show last. The created dialog is kept in a package
 * field so the click listener can clear it and dismiss can close it.
 */
package com.norsabex.android.msky.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;

/**
 * 创建对话框类，创建一个对话框实例
 * 
 * 
 */
final class MessageDialogBuilder {

    /**
     * 用于构建Dialog的视图
     */
    private AlertDialog.Builder builder = null;
    /**
     * 正确按钮所text
     */
    private String positiveText = null;
    /**
     * 取消按钮所text
     */
    private String negativeText = null;
    /**
     * 实例Dialog
     */
    AlertDialog dialog = null;
    /**
     * 取消时是否通知回调
     */
    boolean notifyOnCancel = true;
    /**
     * 是否可取消
     */
    private boolean cancelable = false;

    /**
     * 实例button监听
     */
    private DialogInterface.OnClickListener buttonListener = new ButtonClickListener(this);
    /**
     * 实例取消监听
     */
    private DialogInterface.OnCancelListener cancelListener = new CancelListener(this);
    /**
     * 实例按键监听
     */
    private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    /**
     * 创建AlertDialog实例
     */
    public MessageDialogBuilder() {
        // Built from the static MessageDialog.context, so that field must be set before
        // construction; both show methods set it before posting.
        builder = new AlertDialog.Builder(MessageDialog.context);
    }

    /**
     * 设置为可取消
     */
    public void enableCancelable() {

        cancelable = true;
    }

    /**
     * 设置对话框message
     * 
     * @param message
     *            显示的信息
     */
    public void setMessage(String message) {

        builder.setMessage(message);
    }

    /**
     * 设置对话框信息
     * 
     * @param prompt
     *            提示信息
     * @param linkmsg
     *            提示信息中部分颜色改变
     * @param url
     *            提示信息中部分动作
     */
    public void setLinkMessage(String prompt, String linkmsg, String url) {

        View view = View
                .inflate(MessageDialog.context, R.layout.message_view, null);
        TextView messageView = (TextView) view.findViewById(R.id.message_dialog_content);
        SpannableString disableitem = new SpannableString(prompt);
        // Bolds the first 6 characters, so a shorter prompt makes setSpan throw; flag 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        disableitem.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 33);
        // For prompt "Please visit here now" and linkmsg "here", start is 13 and end 17; if
        // linkmsg is absent, start is -1 and setSpan throws.
        int start = prompt.indexOf(linkmsg);
        int end = start + linkmsg.length();
        disableitem.setSpan(new URLSpan(url), start, end, 33);
        messageView.setText(disableitem);
        // LinkMovementMethod is what makes the URLSpan respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(view);
    }

    /**
     * 销毁dialog
     */
    public void dismiss() {

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置提示框的标题
     * 
     * @param title
     *            提示框的标题
     */
    public void setTitle(String title) {

        builder.setTitle(title);
    }

    /**
     * 显示消息提示框
     */
    public void show() {

        // Buttons, listeners and the cancelable flag are applied only here, so setter calls after
        // show do not change the shown dialog.
        builder.setPositiveButton(positiveText, buttonListener);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, buttonListener);
        }
        builder.setOnCancelListener(cancelListener);
        // cancelable starts false, so the back key does not cancel unless enableCancelable was
        // called first.
        builder.setCancelable(cancelable);
        builder.setOnKeyListener(keyListener);
        try {
            dialog = builder.create(); // 创建消息提示框
            dialog.show(); // 展示消息提示框
        } catch (Throwable e) {
            AppLog.logError("MesssageDialog.show", e.toString());
        }
    }

    /**
     * 设置确认按钮显示值
     * 
     * @param text
     *            确认按钮显示文字
     */
    public void setPositiveText(String text) {

        positiveText = text;
    }

    /**
     * 取消对话框时不再通知回调
     */
    public void suppressCancelCallback() {

        // Once false it stays false; each show call in MessageDialog builds a fresh builder.
        notifyOnCancel = false;
    }

    /**
     * 设置取消按钮显示文字
     * 
     * @param text
     *            显示文字
     */
    public void setNegativeText(String text) {

        negativeText = text;
    }
}
