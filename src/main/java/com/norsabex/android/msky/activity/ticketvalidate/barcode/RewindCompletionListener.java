/*
 * Rewinds the beep to its start after each play, so the next start() in handleDecode plays it from
 * the beginning.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode;

import android.media.MediaPlayer;

final class RewindCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    RewindCompletionListener(CaptureActivity act) {
        activity = act;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
