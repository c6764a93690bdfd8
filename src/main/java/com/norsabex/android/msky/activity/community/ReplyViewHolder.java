/*
 * Keeps the child views of one reply row. PostDetailsAdapter stores it under the R.id.level tag,
 * and the image callbacks read it back to update a row in place.
 */
package com.norsabex.android.msky.activity.community;

import android.widget.ImageView;
import android.widget.TextView;

final class ReplyViewHolder {
	ImageView avatarView;
	TextView nicknameView;
	TextView levelView;
	TextView timeView;
	TextView contentView;
	ImageView imageView;
	TextView replyButton;
	final PostDetailsAdapter adapter;

	ReplyViewHolder(PostDetailsAdapter postDetailsAdapter) {
		adapter = postDetailsAdapter;
	}
}
