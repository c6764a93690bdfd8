/*
 * Feeds CommunityListActivity's multi-column list from the activity's topicList, so counts and
 * items always reflect that shared list. getView inflates a card only when no recycled view is
 * offered. It keeps the card's child views in a CommunityListViewHolder under the
 * key_holder_object tag and rebinds title, approval count, top badge and picture on every call.
 * The picture's size comes from two dimensions parsed out of the middle image URL. A card whose
 * URL yields a zero dimension is shown as text only, and its picture is loaded through the
 * activity's imageLoader otherwise.
 */
package com.norsabex.android.msky.activity.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

import java.lang.reflect.Field;

final class CommunityListAdapter extends BaseAdapter {
	final CommunityListActivity activity;

	private CommunityListAdapter(CommunityListActivity communityListActivity) {
		activity = communityListActivity;
	}

	/**
	 * The byte argument is ignored; it only gives outside callers in the package a constructor
	 * distinct from the private one.
	 */
	CommunityListAdapter(CommunityListActivity communityListActivity, byte paramByte) {
		this(communityListActivity);
	}

	@Override
	public final int getCount() {
		return activity.topicList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.topicList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup viewGroup) {
		CommunityListViewHolder communityListViewHolder = null;
		View itemView = null;
		if (view == null) {
			itemView = View.inflate(this.activity.getApplicationContext(),
					R.layout.item_mic_pic_text, null);
			// Reflection turns off FrameLayout's mForegroundInPadding flag on the inflated root.
			// If that fails, the foreground drawable is removed instead. Both paths treat the root
			// as a FrameLayout.
			try {
				Field field = FrameLayout.class
						.getDeclaredField("mForegroundInPadding");
				field.setAccessible(true);
				field.set(itemView, Boolean.valueOf(false));
			} catch (Exception exception) {
				exception.printStackTrace();
				((FrameLayout) itemView).setForeground(null);
			}
			communityListViewHolder = new CommunityListViewHolder((byte) 0);
			communityListViewHolder.titleView = ((TextView) itemView
					.findViewById(R.id.title));
			communityListViewHolder.countView = ((TextView) itemView
					.findViewById(R.id.supportNo));
			communityListViewHolder.topView = ((TextView) itemView
					.findViewById(R.id.top_txt));
			communityListViewHolder.pictureView = ((ImageView) itemView
					.findViewById(R.id.image));
			communityListViewHolder.pictureContainer=(LinearLayout) itemView.findViewById(R.id.image_container);
			itemView.setTag(R.id.key_holder_object, communityListViewHolder);
			view = itemView;
		}
		// The plain tag carries the position, while the holder sits under its own key, so setting
		// one never overwrites the other.
		view.setTag(Integer.valueOf(position));
		communityListViewHolder = (CommunityListViewHolder) view
				.getTag(R.id.key_holder_object);
		S2cGetTopicInfo s2cGetTopicInfo = (S2cGetTopicInfo) getItem(position);
		communityListViewHolder.titleView.setText(s2cGetTopicInfo
				.getContent());
		communityListViewHolder.countView.setText(String
				.valueOf(s2cGetTopicInfo.getApprovalcount()));
		// Both parsed values must be non-zero for the picture branch; e.g. a URL from which no
		// size can be read gives a zero and lands in the text-only branch.
		int[] arrayOfInt = StringUtils
				.parseSizeString(s2cGetTopicInfo.getMiddleimgurl());
		if ((arrayOfInt[0] != 0) && (arrayOfInt[1] != 0)) {
			communityListViewHolder.pictureContainer.setVisibility(View.VISIBLE);
			// The top badge shows only on picture cards whose top flag is positive; text-only
			// cards always hide it.
			if (s2cGetTopicInfo.getTopflag() > 0L)
				communityListViewHolder.topView.setVisibility(View.VISIBLE);
			else
				communityListViewHolder.topView.setVisibility(View.GONE);
			String str = s2cGetTopicInfo.getMiddleimgurl();
			ImageView imageView = communityListViewHolder.pictureView;
			// The picture is as wide as the card. Its height is scaleHeight applied to the two
			// parsed values and the same card width.
			int i = this.activity.cardWidth;
			int j = CommunityListActivity.scaleHeight(arrayOfInt[0],
					arrayOfInt[1], this.activity.cardWidth);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(i, j));
			this.activity.imageLoader.display(str,
					communityListViewHolder.pictureView);
		} else {
			// Clearing the bitmap and shrinking the view to 0 by 0 keeps a recycled card from
			// showing the previous topic's picture.
			communityListViewHolder.pictureView.setImageBitmap(null);
			communityListViewHolder.pictureContainer.setVisibility(View.GONE);
			communityListViewHolder.topView.setVisibility(View.GONE);
			communityListViewHolder.pictureView
					.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		return view;
	}
}
