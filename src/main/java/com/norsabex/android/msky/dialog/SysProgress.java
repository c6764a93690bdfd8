/*
 * Shows a single loading dialog whose image slides sideways in a loop. The dialog, its views, the
 * animation, the callback Handler and the Context all live in static fields, so only one progress
 * dialog exists at a time. The two public show methods store the handler and context, then build
 * the dialog. dismiss stops the animation, cancels the dialog and clears every field, and
 * ProgressKeyListener reads the stored handler when back is pressed.
 */
package com.norsabex.android.msky.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;

/**
 * 网络访问弹出框，loading框的实现
 * 
 * 
 */
public final class SysProgress {

    static AlertDialog dialog = null;
    static ImageView imageView = null;
    static LinearLayout layout = null;
    static Animation animation = null;
    static Handler handler = null;
    static Context context = null;

    /**
     * 关闭进度提示框
     */
    public static void dismiss() {
        try {
            if (imageView != null) {
                imageView.clearAnimation();
            }
            if (dialog != null) {
                // The dialog is cancelled only when the stored context is the same object as
                // AppState.appContext; otherwise the fields are still cleared below.
                if (dialog.isShowing() && context == AppState.appContext) { // 对话框显示，且context合法
                    dialog.cancel();
                }
            }
            // Fields are cleared in every case, so the next showLoading creates a new dialog and
            // animation.
            dialog = null;
            imageView = null;
            animation = null;
            layout = null;
            handler = null;
            context = null;
            System.gc();
        } catch (Exception e) {
            AppLog.logError("SysProgress closeProgress", e.getMessage());
        }
    }

    /**
     * 显示进度加载的对话框
     */
    private static void showLoading(Context context) {

        try {
            // A dialog still stored from an earlier call is reused rather than replaced.
            if (dialog == null) {
                dialog = new AlertDialog.Builder(context).create();
            }
            dialog.setOnKeyListener(new ProgressKeyListener());
            if (SysProgress.context != null) {
                dialog.show();
            }
            // Done after show, since AlertDialog installs its own layout when first shown and
            // would replace this one.
            dialog.getWindow().setContentView(R.layout.progress_animation);
            imageView = (ImageView) dialog.getWindow().findViewById(R.id.progressImage);
            layout = (LinearLayout) dialog.getWindow().findViewById(R.id.animation_layout);
            layout.setBackgroundDrawable(context.getApplicationContext()
                    .getResources().getDrawable(R.drawable.animationbk));

            // Built once until dismiss clears it; it moves the image along x from 0 to 190 dp in
            // pixels, for example 380 px at density 2.
            if (animation == null) {
                DisplayMetrics metric = new DisplayMetrics();
                dialog.getWindow().getWindowManager().getDefaultDisplay()
                        .getMetrics(metric);
                animation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, 190 * metric.density,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            }
            // Each pass lasts 2.5 seconds, repeats without end and restarts from x 0.
            animation.setDuration(2500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            imageView.startAnimation(animation);
        } catch (Exception e) {
            AppLog.logError("SysProgress showProgressLoading", e.getMessage());
        }
    }

    /**
     * 显示进度等待框
     * 
     * @param context
     *            上下文Context
     * @param handler
     *            回调的Handler
     */
    public static void showProgress(Context context, Handler handler) {

        SysProgress.handler = handler;
        SysProgress.context = context;
        // A null context stores the handler but shows nothing.
        if (context != null) {
            showLoading(context);
        }
    }

    /**
     * Performs the same steps as showProgress.
     */
    public static void showProgressWithHandler(Context context,
            Handler handler) {
        SysProgress.handler = handler;
        SysProgress.context = context;
        if (context != null) {
            showLoading(context);
        }
    }

}
