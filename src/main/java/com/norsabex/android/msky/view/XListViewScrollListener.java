/*
 * Gives AbsListView.OnScrollListener a local type name, adding no methods.
 */
package com.norsabex.android.msky.view;

import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {
}
