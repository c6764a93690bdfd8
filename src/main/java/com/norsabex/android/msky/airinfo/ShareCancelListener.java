package com.norsabex.android.msky.airinfo;

import android.view.View;

/**
 * Cancel button of the share dialog. It dismisses the dialog and starts no share.
 */
final class ShareCancelListener implements android.view.View.OnClickListener
{

    final ShareDialogFragment dialog;

    ShareCancelListener(ShareDialogFragment shareDialogFragment)
    {
        dialog = shareDialogFragment;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
