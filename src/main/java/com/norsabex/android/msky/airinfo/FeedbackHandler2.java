/*
 * Handles feedback results for the host fragment on the looper this handler was built on, and
 * message.what picks the action. One case clears the text only for request id 0, and another shows
 * a read-error toast. One case parses an upload reply and either shows the server's description in
 * a dialog or empties the form. The last case dismisses the progress and shows a dialog.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cUpload;

import com.google.gson.GsonBuilder;
import com.norsabex.android.msky.R;

final class FeedbackHandler2 extends Handler {
    final FeedBackFragment host;
    
    FeedbackHandler2(final FeedBackFragment host) {
        this.host = host;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // Bundle.getInt returns 0 for a missing key, so a message without "requestid" counts as
        // request 0.
        final int requestId = message.getData().getInt("requestid");
        switch (message.what) {
            case 1: {
                if (requestId == 0) {
                    this.host.contentEdit.setText(null);
                }
                break;
            }
            case 2: {
                Toast.makeText(this.host.getActivity(), R.string.suggest_read_error, Toast.LENGTH_LONG).show();
                break;
            }
            case 1932: {
                com.norsabex.android.msky.dialog.SysProgress.dismiss();
                // The reply is JSON in the "data" string, and Gson maps it onto S2cUpload.
                final S2cUpload s2cUpload = new GsonBuilder().create().fromJson(message.getData().getString("data").toString(), S2cUpload.class);
                if ("".equals(s2cUpload.getPstatus())) {
                    com.norsabex.android.msky.dialog.SysProgress.dismiss();
                    com.norsabex.android.msky.dialog.MessageDialog.showDialog(this.host.getActivity(), new Handler(), "", "" + s2cUpload.getDescription(), "", null, 0);
                    break;
                }
                Toast.makeText(this.host.getActivity(), "", Toast.LENGTH_SHORT).show();
                // On success the form is emptied in this order: the text, the host state through
                // reset, the placeholder image, and finally an empty message 0 to the host's
                // handler.
                this.host.contentEdit.setText(null);
                this.host.reset();
                this.host.imageView.setImageResource(R.drawable.feedback_add_image);
                this.host.handler.sendEmptyMessage(0);
                break;
            }
            case 1933: {
                com.norsabex.android.msky.dialog.SysProgress.dismiss();
                com.norsabex.android.msky.dialog.MessageDialog.showDialog(this.host.getActivity(), new Handler(), "", "", "", null, 0);
                break;
            }
            default: {
                break;
            }
        }
    }
}
