package com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.view;

import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.ResultPointCallback;

/**
 * This class callback for the viewfinder view.
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {
    private final ViewfinderView viewfinderView;

    /**
     * Only stores the view passed in, and holds it for this callback's lifetime.
     */
    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }
}
