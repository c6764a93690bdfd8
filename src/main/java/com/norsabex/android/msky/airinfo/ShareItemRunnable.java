package com.norsabex.android.msky.airinfo;

import android.text.TextUtils;

import com.norsabex.android.msky.data.PreferenceData;

final class ShareItemRunnable implements Runnable
{

    final ShareItemClickListener listener;

    @Override
    public final void run()
    {
        synchronized (listener.dialog)
        {
        // Must be set before captureScreen, which posts pendingAction to the handler.
        listener.dialog.pendingAction = position;
        if (listener.dialog.getContentSource() == null)
        {
            listener.dialog.captureScreen();
        } else
        {
            ShareDialogFragment.shareText = listener.dialog.getContentSource().getText();
            // With a content source, capture happens only when no image is stored yet. If one
            // exists, that image is shared at once.
            if (TextUtils.isEmpty(PreferenceData.getMQString(listener.dialog.getActivity(), "share_image", "")))
                listener.dialog.captureScreen();
            else
                listener.dialog.handler.sendEmptyMessage(position);
        }
        }
    }

    private final int position;

    ShareItemRunnable(ShareItemClickListener shareItemClickListener, int i)
    {
        listener = shareItemClickListener;
        position = i;
    }
}
