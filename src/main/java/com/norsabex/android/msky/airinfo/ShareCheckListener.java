/*
 * Copies the mosaic check box state into the dialog's mosaicEnabled. captureScreen reads that flag
 * to decide whether to start MosaicActivity before sharing.
 */
package com.norsabex.android.msky.airinfo;

import android.widget.CompoundButton;

final class ShareCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ShareDialogFragment dialog;

    ShareCheckListener(ShareDialogFragment shareDialogFragment)
    {
        dialog = shareDialogFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag)
    {
        dialog.mosaicEnabled = flag;
    }
}
