/*
 * Caches the code, price and seat text views of one cabin price row.
 */
package com.norsabex.android.msky.adapter;

import android.widget.TextView;

final class CabinViewHolder{

	TextView codeText;
	TextView priceText;
	TextView seatText;
}
