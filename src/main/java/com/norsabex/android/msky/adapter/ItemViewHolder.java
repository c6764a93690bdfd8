/*
 * Caches a row's ImageView and TextView, together with the AirPortGateAdapter that created it.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{

    final AirPortGateAdapter owner;

    ItemViewHolder(AirPortGateAdapter a)
    {
	owner = a;
	imageView = null;
	textView = null;
    }

    ImageView imageView;
    TextView  textView;
}
