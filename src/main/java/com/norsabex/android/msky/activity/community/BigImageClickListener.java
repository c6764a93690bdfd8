/*
 * Handles a click on a reply's picture by opening LargerMapActivity for the reply at the position
 * fixed at construction. It passes the cached small image's file path and the big image URL as
 * extras.
 */
package com.norsabex.android.msky.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norsabex.android.msky.img.ImageCache;

final class BigImageClickListener implements View.OnClickListener {
	final PostDetailsAdapter adapter;
	private final int position;

	BigImageClickListener(PostDetailsAdapter postDetailsAdapter,
			int paramInt) {
		adapter = postDetailsAdapter;
		position = paramInt;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, LargerMapActivity.class);
		Bundle bundle = new Bundle();
		boolean bool = PostDetailsActivity.isSdCardMounted();
		// The path is added only when the SD card is mounted, and the URL only when non-empty. The
		// viewer may therefore get only one of the two, or neither.
		if (bool)
			bundle.putString("imagepath", ImageCache.getCommunityDir()
					.concat(ImageCache.md5FileName(adapter.activity.replies.get(
							position).getSmallimgurl())));
		if (!TextUtils.isEmpty(adapter.activity.replies
				.get(position).getBigimgurl()))
			bundle.putString("imageurl",
					adapter.activity.replies.get(position).getBigimgurl());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
