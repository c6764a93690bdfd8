/*
 * Detects a quick run of four taps on one view and then offers to switch off, or bring back, the
 * boarding pass shortcut. Tap times are kept in the activity's longList, which holds at most three
 * past times when a new tap is checked. The dialog it shows uses id 3, the value on which
 * SettingsDialogHandler flips the "passbook_shortcut" preference.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.res.Resources;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.MessageDialog;

final class ShortcutToggleClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShortcutToggleClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // The list can reach four entries after a slow fourth tap, so the oldest one is dropped to
        // check a moving window. For example, taps at 0, 600, 1200 and 1800 ms fail (1800 − 0 ≥
        // 1500) and leave four times stored. A tap at 2000 then drops the 0 and passes, since 2000
        // − 600 = 1400.
        if(activity.longList.size() == 4) {
            activity.longList.remove(0);
        }

        // Four clicks within 1.5 seconds toggle the boarding pass shortcut setting
        if(activity.longList.size() == 3) {
            if(now - activity.longList.get(0).longValue() < 1500) {
                // The list is cleared on a match, so a fifth quick tap starts a new count and does
                // not open a second dialog.
                activity.longList.clear();
                // The default of true means the first prompt on a fresh install offers to turn the
                // shortcut off.
                if(PreferenceData.getMQBoolean(activity.getApplicationContext(), "passbook_shortcut", true)) {
                    String message = "要禁止生成航旅登机牌快捷方式吗？禁止后您可以通过相同方式恢复。";
                    Resources resources = activity.appContext.getResources();
                    String confirmText = resources.getString(R.string.confirm);
                    Resources cancelResources = activity.appContext.getResources();
                    String cancelText = cancelResources.getString(R.string.cancel);
                    MessageDialog.showDialog(activity, activity.mapHandler, null, message, confirmText, cancelText, 3);
                }
                else {
                    String message = "要恢复航旅登机牌快捷方式吗？";
                    Resources resources = activity.appContext.getResources();
                    String confirmText = resources.getString(R.string.confirm);
                    Resources cancelResources = activity.appContext.getResources();
                    String cancelText = cancelResources.getString(R.string.cancel);
                    MessageDialog.showDialog(activity, activity.mapHandler, null, message, confirmText, cancelText, 3);
                }
            }
            else {
                activity.longList.add(Long.valueOf(now));
            }
        }
        else {
            activity.longList.add(Long.valueOf(now));
        }
    }
}
