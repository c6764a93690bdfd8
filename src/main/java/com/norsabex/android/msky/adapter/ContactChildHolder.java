/*
 * Caches the title and badge views of one child row in the contact list.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class ContactChildHolder {
	TextView title;
	TextView badge;
}
