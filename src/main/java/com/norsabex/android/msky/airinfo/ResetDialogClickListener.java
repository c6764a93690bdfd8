/*
 * Whichever dialog button it is attached to, it clears the feedback fragment through reset and
 * restores the add-image placeholder, ignoring the button index.
 */
package com.norsabex.android.msky.airinfo;

import android.content.DialogInterface;

import com.norsabex.android.msky.R;

final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    final FeedBackFragment host;
    
    ResetDialogClickListener(final FeedBackFragment host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.host.reset();
        this.host.imageView.setImageResource(R.drawable.feedback_add_image);
    }
}
