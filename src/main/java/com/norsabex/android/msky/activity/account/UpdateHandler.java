/*
 * Any message posted here calls LoginActivity.disablePendingLogin, whatever its what, and the
 * handler holds no state.
 */
package com.norsabex.android.msky.activity.account;

import android.os.Handler;
import android.os.Message;

/**
 * 触发版本更新的Handler
 *
 */
final class UpdateHandler extends Handler
{

    final LoginActivity activity;

    UpdateHandler( LoginActivity loginActivity )
    {
        activity = loginActivity;
    }

    @Override
    public final void handleMessage( Message msg )
    {
        activity.disablePendingLogin();
    }
}
