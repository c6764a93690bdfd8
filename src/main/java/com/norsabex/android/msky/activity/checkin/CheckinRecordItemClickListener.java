/*
 * Toggles a check-in record's detail layout when its row is tapped, by starting a SlideAnimation
 * on that layout.
 */
package com.norsabex.android.msky.activity.checkin;

import android.view.View;
import android.widget.AdapterView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.animation.SlideAnimation;

final class CheckinRecordItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CheckinRecordItemClickListener(CheckinRecordActivity checkinRecordActivity)
    {
        activity = checkinRecordActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        View relativelayout = view.findViewById(R.id.checkin_record_detail_layout);
        relativelayout.startAnimation(new SlideAnimation(relativelayout));
        // The previously opened layout is animated as well, but only when it belongs to a
        // different row and is still shown; a scrolled-off or reused view is left alone.
        if(activity.selectedRecordIndex != -1 && activity.selectedRecordIndex != i && activity.selectedView != null && activity.selectedView != relativelayout && activity.selectedView.isShown())
            activity.selectedView.startAnimation(new SlideAnimation(activity.selectedView));
        // The index and view are saved for the next tap and for the adapter's visibility check
        // when binding.
        activity.selectedRecordIndex = i;
        activity.selectedView = relativelayout;
    }

    final CheckinRecordActivity activity;
}
