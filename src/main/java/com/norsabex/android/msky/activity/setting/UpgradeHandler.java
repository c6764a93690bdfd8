/*
 * Handles replies to the settings screen's upgrade check, keyed by request id 1. On a what of 1,
 * it saves the download address from the summary. For upgrade types 1 and 2 it then shows a
 * confirm dialog, and for type 3 a toast. A what of 2 with arg1 of 0 shows the server's upgrade
 * message through MessageDialog, and a what of 3 hands control back through the activity's
 * onReady.
 */
package com.norsabex.android.msky.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUpgrade;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.MessageDialog;

final class UpgradeHandler extends Handler {
    final SettingsActivity activity;

    UpgradeHandler(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        int requestId = data.getInt("requestid");
        switch(message.what) {
            case 1: {
                // Replies to other requests are ignored, so this handler can share a request
                // channel with them.
                if(requestId == 1) {
                    S2cUpgrade upgrade = (S2cUpgrade)data.getSerializable("data");
                    int upgradeType = upgrade.getPupgradetype();
                    String summary = upgrade.getSummary();
                    // The part after "--" is the download address
                    if(summary != null && !"".equals(summary.trim()) && summary.indexOf("--") >= 0) {
                        // Text after the first "--" is saved; for summary "abc--xyz", indexOf
                        // gives 3 and substring(5) stores "xyz" under "UP_URL".
                        PreferenceData.putMQString(activity, "UP_URL", summary.substring(summary.indexOf("--") + 2));
                    }

                    // Types 1 and 2 both get the same two-button dialog, type 3 only a toast, and
                    // any other type shows nothing.
                    if(upgradeType == 1 || upgradeType == 2) {
                        // The message is cut at "--"; a summary without it is shown whole, and a
                        // missing one gives way to the server message.
                        String upgradeMessage = summary == null ? upgrade.getPupgrademsg() : summary.indexOf("--") >= 0 ? summary.substring(0, summary.indexOf("--")) : summary;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(upgradeMessage);
                        // Confirming leads to UpgradeConfirmListener, which binds the download
                        // service, presumably using the "UP_URL" saved above.
                        DialogInterface.OnClickListener confirmListener = new UpgradeConfirmListener(this);
                        AlertDialog.Builder positiveBuilder = builder.setPositiveButton("升级", confirmListener);
                        UpgradeCancelListener cancelListener = new UpgradeCancelListener(this);
                        positiveBuilder.setNegativeButton("稍候再说", cancelListener).show();
                    }
                    else if(upgradeType == 3) {
                        Toast.makeText(activity.getApplicationContext(), upgrade.getPupgrademsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }
            case 2: {
                if(requestId == 1 && message.arg1 == 0) {
                    // Dialog id 2 is passed with a null cancel text; the message comes from the
                    // reply's S2cUpgrade, read here without a null check.
                    MessageDialog.showDialog(activity, activity.mapHandler, null, ((S2cUpgrade)data.getSerializable("data")).getPupgrademsg(), activity.appContext.getResources().getString(R.string.confirm), null, 2);
                    return;
                }

                break;
            }
            case 3: {
                // What 3 needs no requestid and only signals the activity through onReady.
                activity.onReady();
                break;
            }
        }
    }
}
