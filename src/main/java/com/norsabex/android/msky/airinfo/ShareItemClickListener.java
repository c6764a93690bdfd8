/*
 * Handles a tap on a share tile by running ShareItemRunnable with the tapped position on a new
 * thread. The runnable locks the dialog, so taps are processed one at a time.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;
import android.widget.AdapterView;

final class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final ShareDialogFragment dialog;

    ShareItemClickListener(ShareDialogFragment shareDialogFragment)
    {
        dialog = shareDialogFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Thread thread = new Thread(new ShareItemRunnable(this, i));
        thread.start();
    }
}
