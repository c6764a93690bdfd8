/*
 * Toggles the feedback attachment: with no image chosen the host opens the picker, otherwise it
 * asks to confirm removing the current image.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;

final class AttachClickListener implements View.OnClickListener {
    final FeedBackFragment host;
    
    AttachClickListener(final FeedBackFragment host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.host.imagePath == null) {
            this.host.chooseImage();
        }
        else {
            this.host.confirmRemoveImage();
        }
    }
}
