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

/**
 * Two-column topic list adapter; a row shows the title, approval count, an optional picture and a
 * top badge.
 */
final class CommunityListAdapter extends BaseAdapter {
	final CommunityListActivity activity;

	private CommunityListAdapter(CommunityListActivity paramCommunityListActivity) {
		activity = paramCommunityListActivity;
	}

	CommunityListAdapter(CommunityListActivity paramCommunityListActivity, byte paramByte) {
		this(paramCommunityListActivity);
	}

	@Override
	public final int getCount() {
		return activity.topicList.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return activity.topicList.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		CommunityListViewHolder localCommunityListViewHolder = null;
		View localObject1 = null;
		if (paramView == null) {
			localObject1 = View.inflate(this.activity.getApplicationContext(),
					R.layout.item_mic_pic_text, null);
			// Clears FrameLayout's private mForegroundInPadding by reflection; the cast assumes
			// the row root is a FrameLayout.
			try {
				Field localField = FrameLayout.class
						.getDeclaredField("mForegroundInPadding");
				localField.setAccessible(true);
				localField.set(localObject1, Boolean.valueOf(false));
			} catch (Exception localException) {
				localException.printStackTrace();
				((FrameLayout) localObject1).setForeground(null);
			}
			localCommunityListViewHolder = new CommunityListViewHolder((byte) 0);
			localCommunityListViewHolder.titleView = ((TextView) localObject1
					.findViewById(R.id.title));
			localCommunityListViewHolder.countView = ((TextView) localObject1
					.findViewById(R.id.supportNo));
			localCommunityListViewHolder.topView = ((TextView) localObject1
					.findViewById(R.id.top_txt));
			localCommunityListViewHolder.pictureView = ((ImageView) localObject1
					.findViewById(R.id.image));
			localCommunityListViewHolder.pictureContainer=(LinearLayout) localObject1.findViewById(R.id.image_container);
			// The holder sits under a keyed tag; the plain tag holds the position.
			localObject1.setTag(R.id.key_holder_object, localCommunityListViewHolder);
			paramView = localObject1;
		}
		paramView.setTag(Integer.valueOf(paramInt));
		localCommunityListViewHolder = (CommunityListViewHolder) paramView
				.getTag(R.id.key_holder_object);
		S2cGetTopicInfo localS2cGetTopicInfo = (S2cGetTopicInfo) getItem(paramInt);
		localCommunityListViewHolder.titleView.setText(localS2cGetTopicInfo
				.getContent());
		localCommunityListViewHolder.countView.setText(String
				.valueOf(localS2cGetTopicInfo.getApprovalcount()));
		int[] arrayOfInt = StringUtils
				.parseSizeString(localS2cGetTopicInfo.getMiddleimgurl());
		// The picture is shown only when both parsed size values are non-zero.
		if ((arrayOfInt[0] != 0) && (arrayOfInt[1] != 0)) {
			localCommunityListViewHolder.pictureContainer.setVisibility(View.VISIBLE);
			// The top badge appears only with a picture and a positive topflag.
			if (localS2cGetTopicInfo.getTopflag() > 0L)
				localCommunityListViewHolder.topView.setVisibility(View.VISIBLE);
			else
				localCommunityListViewHolder.topView.setVisibility(View.GONE);
			String str = localS2cGetTopicInfo.getMiddleimgurl();
			ImageView localImageView = localCommunityListViewHolder.pictureView;
			int i = this.activity.cardWidth;
			// Width is the card width; the height comes from the image's parsed size so the
			// picture keeps its shape.
			int j = CommunityListActivity.scaleHeight(arrayOfInt[0],
					arrayOfInt[1], this.activity.cardWidth);
			localImageView.setLayoutParams(new LinearLayout.LayoutParams(i, j));
			this.activity.imageLoader.display(str,
					localCommunityListViewHolder.pictureView);
		} else {
			// Recycled rows are cleared and collapsed to 0x0 so the previous topic's picture does
			// not remain.
			localCommunityListViewHolder.pictureView.setImageBitmap(null);
			localCommunityListViewHolder.pictureContainer.setVisibility(View.GONE);
			localCommunityListViewHolder.topView.setVisibility(View.GONE);
			localCommunityListViewHolder.pictureView
					.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
		return paramView;
	}
}
