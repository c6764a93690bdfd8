/*
 * Caches the code and description text views of one cabin text row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class CabinTextHolder {
	
	TextView codeText;
	TextView descText;
}
