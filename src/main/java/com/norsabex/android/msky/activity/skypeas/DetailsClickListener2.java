/*
 * Click handler that opens SkypeasDetailsActivity from the fragment's host activity using a bare
 * explicit intent with no extras.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Intent;
import android.view.View;

final class DetailsClickListener2
        implements
            View.OnClickListener
{
    final DelayCountdownFragment fragment;

    DetailsClickListener2(DelayCountdownFragment countdownFragment)
    {
        fragment = countdownFragment;
    }

    @Override
    public final void onClick(View view)
    {
    	  Intent intent = new Intent();
          // The fragment has to be attached when the click arrives, because setClass uses its
          // activity as the package context.
          intent.setClass(fragment.getActivity(), SkypeasDetailsActivity.class);
          fragment.startActivity(intent);
        return;
    }
}
