/*
 * Passes every click on its view straight to the host feedback fragment's submit step.
 */
package com.norsabex.android.msky.airinfo;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener {
    final FeedBackFragment host;
    
    FeedbackClickListener(final FeedBackFragment host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        this.host.submitFeedback();
    }
}
