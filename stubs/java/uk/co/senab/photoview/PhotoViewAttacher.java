package uk.co.senab.photoview;

import android.view.View;

/**
 * Stand-in for PhotoView's PhotoViewAttacher (the library is served only as an AAR). Only the
 * photo-tap callback interface is used by the app.
 */
public class PhotoViewAttacher {

    /** Reports a single tap on the photo, at fractions (0..1) of the view's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
