/*
 * Resets the address search screen when tapped: it empties the query field, hides the hint layout
 * while keeping its space, empties the shared results list and asks the activity to reload.
 */
package com.norsabex.android.msky.activity.taxi;

import android.view.View;

final class AdressSearchClearListener
    implements android.view.View.OnClickListener
{

    AdressSearchClearListener(AdressSearchActivity adressSearchActivity)
    {
        super();
        activity = adressSearchActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.searchInput.setText("");
        activity.searchHintLayout.setVisibility(View.INVISIBLE);
        activity.results.removeAll(activity.results);
        activity.loadResults();
    }

    final AdressSearchActivity activity;
}
