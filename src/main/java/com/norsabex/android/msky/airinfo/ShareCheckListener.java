package com.norsabex.android.msky.airinfo;

import android.widget.CompoundButton;

/**
 * Copies the check box state into mosaicEnabled, which captureScreen reads to decide whether
 * MosaicActivity opens.
 */
final class ShareCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ShareDialogFragment dialog;

    ShareCheckListener(ShareDialogFragment sharedialogfragment)
    {
        dialog = sharedialogfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        dialog.mosaicEnabled = flag;
    }
}
