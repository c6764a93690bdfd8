/*
 * Holds a telephone row's name and number TextViews; CommonTelAdapter attaches it as the row's
 * tag.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class CommonTelViewHolder
{
    CommonTelViewHolder(CommonTelAdapter adapter)
    {
	owner = adapter;
	nameView = null;
	telView = null;
    }

    TextView             nameView;
    TextView             telView;
    final CommonTelAdapter owner;
}
