/*
 * Routes request replies to the owning fragment. Successes go by request id 0 or 1 to their
 * handlers, and a failure (what 2) of request 0 resets the list and then shows an error dialog.
 * Failures of other requests, null messages and null bundles are dropped.
 */
package com.norsabex.android.msky.airinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ResponseHandler extends Handler {

    final AirPortInOutFragment owner;

    ResponseHandler(AirPortInOutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // A missing id reads as 0, so such a reply is treated as request 0.
                int requestCode = bundle.getInt("requestid");
                switch (msg.what) {
                    case 1:
                        switch (requestCode) {
                            case 0:
                                owner.dealWithSuccess(bundle);
                                break;
                            case 1:
                                owner.dealWithCodeSuccess(bundle);
                                break;
                        }
                        break;
                    case 2:
                        if (requestCode == 0) {
                            owner.updateListState(null);
                            owner.showErrorDialog();
                        }
                        break;
                }
                System.gc();
            }
        }
    }
}
