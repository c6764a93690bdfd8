package common.ui.dialog.alert.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the small outside UI helper common.ui.dialog.alert.fragment.MessageDialogs (not
 * served by any registry): a message dialog with one OK button. InstallController is its only
 * caller; its RetryHandler ends the pending request on any message, so the dialog can only be
 * closed through OK, which always tells the handler.
 */
public final class MessageDialogs {

    private MessageDialogs() {
    }

    public static void show(FragmentActivity activity, String title, String message,
            final Handler handler) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (handler != null) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                })
                .show();
    }
}
