/*
 * Callback that a host activity implements so that search fragments can ask it to close their
 * search view.
 */
package com.norsabex.android.msky.airinfo;

public interface CloseSearchViewListener
{

    void onCloseSearch();
}
