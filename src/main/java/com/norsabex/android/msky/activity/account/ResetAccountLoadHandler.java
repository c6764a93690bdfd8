/*
 * Forwards every message, whatever its code, to ResetAccountActivity.handleLoadMessage so that
 * work runs on the thread that owns this handler.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

final class ResetAccountLoadHandler extends Handler {
    final ResetAccountActivity activity ;
    ResetAccountLoadHandler( ResetAccountActivity resetAccountActivity ){
        this.activity = resetAccountActivity;
    }
    
    @Override
    public final void handleMessage( Message msg )
    {
        activity.handleLoadMessage();
    }
}
