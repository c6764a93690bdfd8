/*
 * Caches the child views of one attention row, so AttentionAdapter.getView can restyle a recycled
 * row without calling findViewById again; one is created per inflated row and stored in that row's
 * tag.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AttentionViewHolder {

    public LinearLayout topLayout;

    public LinearLayout bottomLayout;
    public TextView flightNoText;
    public TextView dateText;
    public ImageView statusIcon;

    public TextView countText;
    public LinearLayout countLayout;
    public LinearLayout extraLayout;

    public ImageView planeIcon;
    public TextView departTimeText;
    public TextView departPortText;

    public TextView arriveTimeText;
    public TextView arrivePortText;

    final AttentionAdapter adapter;

    AttentionViewHolder(AttentionAdapter adapter) {
        this.adapter = adapter;
    }
}
