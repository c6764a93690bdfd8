/*
 * Gives ViewPager.OnPageChangeListener a local type name, adding no methods.
 */
package com.norsabex.android.msky.view;

import android.support.v4.view.ViewPager;

public interface OnPagerChangeListener extends ViewPager.OnPageChangeListener {
}
