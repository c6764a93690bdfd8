package com.norsabex.android.msky.animation;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the guide pages: the page moving out to the left stays in place, shrinks and
 * fades, uncovering the next page as it slides in (the pager draws the left page on top). position is the page's offset from the centre in page widths
 * (0 centred, -1 one page to the left, 1 one page to the right).
 */
public final class GuidePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // Leaving to the left: stays in place (cancels the pager's slide) and shrinks to
            // MIN_SCALE while it fades out.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 + position);
            page.setAlpha(1 + position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Coming in from the right: slides normally at full size.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
