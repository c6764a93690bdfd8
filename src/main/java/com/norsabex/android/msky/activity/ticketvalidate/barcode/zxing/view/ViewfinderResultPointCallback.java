package com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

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

    @Override
    public void foundPossibleResultPoint(final ResultPoint point) {
        // Called on the decode thread; the view's point set is only touched on the UI thread.
        viewfinderView.post(new Runnable() {
            @Override
            public void run() {
                viewfinderView.addPossibleResultPoint(point);
            }
        });
    }
}
