/*
 * Slides a view in or out of a LinearLayout by animating its bottom margin over 300 ms. The
 * constructor picks the direction from the current margin. applyTransformation then moves the
 * margin linearly on each frame and hides the view when it has slid out.
 */
package com.norsabex.android.msky.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class SlideAnimation extends Animation {

    private View                   view         = null;
    private LinearLayout.LayoutParams layoutParams = null;
    private int                    startMargin  = 0;
    private int                    endMargin    = 0;

    public SlideAnimation(View view) {
        setDuration(300);
        this.view = view;
        // The cast needs the view's parent to be a LinearLayout.
        this.layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        startMargin = layoutParams.bottomMargin;
        // A margin of 0 means the view is shown, so the end is minus its height (slide out);
        // otherwise the end is 0 (slide in). If the view has not been laid out, getHeight is 0 and
        // both ends are 0.
        endMargin = startMargin == 0 ? 0 - view.getHeight() : 0;
        // Made visible first so that a slide-in can be seen from its first frame.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
            Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (interpolatedTime < 1.0f) {
            // Example: height 120, start 0, end -120; at time 0.5 the margin is 0 + (int)(-120 *
            // 0.5) = -60.
            layoutParams.bottomMargin = startMargin
                    + (int) ((endMargin - startMargin) * interpolatedTime);
            this.view.requestLayout();
        } else {
            layoutParams.bottomMargin = endMargin;
            this.view.requestLayout();
            // Only a slide-out ends off 0, and the hidden view then takes no space.
            if (endMargin != 0) {
                view.setVisibility(View.GONE);
            }
        }
    }

}
