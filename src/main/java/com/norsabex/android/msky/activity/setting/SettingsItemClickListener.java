/*
 * Routes clicks on the settings screen to their actions. Several view ids share one case, so a row
 * and its button do the same thing: clear a cache folder, open a screen, start the upgrade query
 * or show the logout dialog. The cache popup is closed before the view id is even checked, so any
 * click closes it. An id that no case names also just closes the popup.
 */
package com.norsabex.android.msky.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.about.AboutActivity;
import com.norsabex.android.msky.activity.account.AccountSettingsActivity;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.account.ModifyPasswdActivity;
import com.norsabex.android.msky.activity.applock.PassWordAndApplockActivity;
import com.norsabex.android.msky.activity.feedback.FeedBackActivity;
import com.norsabex.android.msky.app.AppPaths;
import com.norsabex.android.msky.dialog.MessageDialog;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

final class SettingsItemClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        Intent intent = new Intent();
        // The popup is closed on every click, including the clear-cache buttons inside it, so it
        // never stays open after an action.
        if(activity.cachePopup != null && activity.cachePopup.isShowing()) {
            activity.cachePopup.dismiss();
        }

        switch(viewId) {
            // The settings screen registers its rows under the configitem_/config_ names; each
            // sits beside the case of the row it shows.
            case R.id.btn_clear_cache:
            case R.id.configitem_clear_image_cache: {
                try {
                    // Any exception from the deletion is only printed, so the click handler never
                    // fails here.
                    SettingsActivity.deleteRecursive(ImageCache.getCommunityDir());
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                // This toast comes after the try block, so it shows even when the deletion threw.
                Toast.makeText(activity.getApplicationContext(), "图片缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.btn_clear_map:
            case R.id.configitem_clear_map_cache: {
                try {
                    // The map cache folder is a shared static path, not one tied to this activity.
                    SettingsActivity.deleteRecursive(AppPaths.mapDir);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(activity.getApplicationContext(), "地图缓存已清除", Toast.LENGTH_SHORT).show();
                break;
            }
            // This id and any id not matched below both only close the popup.
            case R.id.popup_bg_layout: {
                activity.dismissCachePopup();
                break;
            }
            case R.id.feed_back:
            case R.id.feed_back_plain:
            case R.id.config_norsabex_layout: {
                intent.setClass(activity, FeedBackActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.login:
            case R.id.config_guest_login: {
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.message_settings:
            case R.id.message_settings_plain:
            case R.id.configitem_query_layout: {
                intent.setClass(activity, MessageSettingsActivity.class);
                // The screen is started for a result with request code 100, so the settings screen
                // is told when the message settings close.
                activity.startActivityForResult(intent, 100);
                break;
            }
            case R.id.custom_message:
            case R.id.config_settings_msg: {
                intent.setClass(activity, CustomMessageActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.about: 
            case R.id.about_plain:
            case R.id.configitem_about: {
                intent.setClass(activity, AboutActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.check_upgrade: 
            case R.id.check_upgrade_plain:
            case R.id.config_show_my_cancellation: {
                activity.titleText.getText().toString();
                RequestParams params = new RequestParams("query", "100003", 1);
                // Request id 1 and the S2cUpgrade class are the same id and payload type that
                // UpgradeHandler checks before showing its upgrade prompt.
                RequestContext requestContext = new RequestContext(1, null, "cn.hx.msky.mob.p1.s2c.data.S2cUpgrade", activity.cacheHandler);
                // The request runs through the activity, and its reply comes back as a handler
                // message rather than as a return value here.
                activity.startRequest(params, requestContext);
                break;
            }
            case R.id.clear_user_data:
            case R.id.config_exit_layout: {
                // Dialog id 1 is the value that SettingsDialogHandler treats as the logout choice.
                // That handler clears user data and returns to MainActivity.
                MessageDialog.showDialog(activity, activity.mapHandler, null, activity.appContext.getResources().getString(R.string.configlist_islogout), activity.appContext.getResources().getString(R.string.confirm), activity.appContext.getResources().getString(R.string.cancel), 1);
                break;
            }
            case R.id.passwd:
            case R.id.configitem_idcard_Layout: {
                intent.setClass(activity, ModifyPasswdActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.account_setting:
            case R.id.configitem_mylayout: {
                intent.setClass(activity, AccountSettingsActivity.class);
                activity.startActivity(intent);
                break;
            }
            case R.id.password_and_applock:
            case R.id.config_privacy: {
                intent.setClass(activity, PassWordAndApplockActivity.class);
                activity.startActivity(intent);
                break;
            }
            default: {
                // Any other clicked view, including the screen's plain rows, only closes the
                // popup.
                activity.dismissCachePopup();
                break;
            }
        }
    }
}
