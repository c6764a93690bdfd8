/*
 * Caches the title text and expand-state icon of one group row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactGroupHolder {
	TextView title;
	ImageView icon;
}
