/*
 * Backs the reply list on PostDetailsActivity, reading rows straight from the activity's replies
 * list. Each row shows avatar, nickname, level, relative age, text and an optional small picture.
 * Both kinds of image are kept as soft references in bitmapCache, keyed by their cache file path,
 * so the VM may reclaim them. Avatar downloads are deduplicated through pendingPositions, which
 * ReplyImageCallback drains when a download ends; small pictures are finished by
 * SmallImageCallback. Both callbacks find rows through the position tag set here.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCache;
import com.norsabex.android.msky.util.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

final class PostDetailsAdapter extends BaseAdapter {
	final PostDetailsActivity activity;
	/**
	 * Cache path of the small image for the row being bound, recomputed on each getView that has
	 * one.
	 */
	private String smallImageKey;
	/**
	 * A SoftReference may be cleared at any time, so every read checks both the map entry and its
	 * referent.
	 */
	Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap();
	// list positions waiting for the same avatar, so that it is downloaded only once
	Map<String, ArrayList<Integer>> pendingPositions = new HashMap();
	/**
	 * Shared with ReplyImageCallback; it points at whichever pendingPositions list was last
	 * touched.
	 */
	ArrayList<Integer> currentPositions = new ArrayList();
	/**
	 * Set on each avatar cache miss: true only when this call added the first waiter for that
	 * avatar and must start the download.
	 */
	private boolean loadingNeeded;

	public PostDetailsAdapter(PostDetailsActivity postDetailsActivity) {
		activity = postDetailsActivity;
	}

	@Override
	public final int getCount() {
		return activity.replies.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.replies.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view,
			ViewGroup viewGroup) {
		Object viewHolder;
		// The holder is stored under the R.id.level key. This leaves the plain tag free for the
		// position that the image callbacks search for.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_post_s, null);
			viewHolder = new ReplyViewHolder(this);
			((ReplyViewHolder) viewHolder).avatarView = ((ImageView) view
					.findViewById(R.id.avatar));
			((ReplyViewHolder) viewHolder).nicknameView = ((TextView) view
					.findViewById(R.id.nickname));
			((ReplyViewHolder) viewHolder).levelView = ((TextView) view
					.findViewById(R.id.level));
			((ReplyViewHolder) viewHolder).timeView = ((TextView) view
					.findViewById(R.id.time));
			((ReplyViewHolder) viewHolder).contentView = ((TextView) view
					.findViewById(R.id.textView_msg));
			((ReplyViewHolder) viewHolder).imageView = ((ImageView) view
					.findViewById(R.id.small_image));
			((ReplyViewHolder) viewHolder).replyButton=(TextView) view.findViewById(R.id.reply_button);
			view.setTag(R.id.level, viewHolder);
		} else {
			viewHolder = (ReplyViewHolder) view.getTag(R.id.level);
		}
		view.setTag(Integer.valueOf(position));
		// A reply without a face URL shows the mask drawable and never touches the caches.
		if (TextUtils.isEmpty(activity.replies.get(position).getUser()
				.getFaceurl()))
			((ReplyViewHolder) viewHolder).avatarView
					.setImageResource(R.drawable.mask);
		else {
			Object localObject2 = ImageCache.getHeadDir()
					.concat(ImageCache.md5FileName(activity.replies.get(position)
							.getUser().getFaceurl()));
			Object localObject1 = null;
			// Loading is needed when there is no entry or its bitmap was reclaimed; otherwise
			// localObject1 already holds the cached bitmap for the else branch.
			if ((bitmapCache.get(localObject2) == null)
					|| ((localObject1 = bitmapCache.get(localObject2).get()) == null)) {
				// When other rows already wait for this avatar, this position joins their list and
				// no second download starts; e.g. rows 2 and 5 sharing a face URL give one
				// download with the list [2, 5].
				if (pendingPositions.containsKey(localObject2)) {
					currentPositions = pendingPositions.get(localObject2);
					currentPositions.add(Integer.valueOf(position));
					pendingPositions.put((String) localObject2, currentPositions);
					loadingNeeded = false;
				} else {
					currentPositions = new ArrayList();
					currentPositions.clear();
					loadingNeeded = true;
					currentPositions.add(Integer.valueOf(position));
					pendingPositions.put((String) localObject2, currentPositions);
				}
				// Only the first waiter calls downloadHeadImage. Later waiters keep localObject1
				// null and show the mask.
				if (loadingNeeded)
					localObject1 = ImageCache.downloadHeadImage(
							(String) localObject2,
							StringUtils.buildImageUrl(activity, activity.replies.get(position).getUser().getFaceurl()), position, new ReplyImageCallback(this));
				// A bitmap returned straight away is cached and shown. Otherwise the mask stays
				// until ReplyImageCallback sets the avatar on the waiting rows still on screen.
				if (localObject1 == null)
					((ReplyViewHolder) viewHolder).avatarView
							.setImageResource(R.drawable.mask);
				else {
					bitmapCache.put((String) localObject2,
							new SoftReference(
									localObject1));
					((ReplyViewHolder) viewHolder).avatarView
							.setImageBitmap((Bitmap) localObject1);
				}
			} else {
				((ReplyViewHolder) viewHolder).avatarView
						.setImageBitmap((Bitmap) localObject1);
			}
		}
		((ReplyViewHolder) viewHolder).nicknameView.setText(activity.replies
				.get(position).getUser().getNickname());
		((ReplyViewHolder) viewHolder).levelView.setText(activity.replies.get(
				position).getUser().getLv());
		// localObject1 is reused here to hold the time view.
		Object localObject1 = ((ReplyViewHolder) viewHolder).timeView;
		long l1 = activity.replies.get(position).getCtime();
		// The age in milliseconds from ctime to now is bucketed with fixed units: a year is 360
		// days and a month 30. E.g. 90,000,000 ms exceeds a day (86,400,000) but not a week, so it
		// shows 1 with the day suffix.
		long l2 = Calendar.getInstance().getTime().getTime() - l1;
		// All thresholds are strict, so an age of exactly 60,000 ms shows as 60 seconds, not 1
		// minute.
		if (l2 > 31104000000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 31104000000L)
					+ "年前");
		else if (l2 > 2592000000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 2592000000L)
					+ "月前");
		else if (l2 > 604800000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 604800000F)
					+ "周前");
		else if (l2 > 86400000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 86400000.0F)
					+ "天前");
		else if (l2 > 3600000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 3600000.0F)
					+ "小时前");
		else if (l2 > 60000L)
			((TextView) localObject1).setText((int) Math.floor(l2 / 60000L)
					+ "分钟前");
		else
			((TextView) localObject1).setText((int) Math.floor(l2 / 1000L)
					+ "秒前");
		// A ctime in the future gives a negative age. The seconds text that branch produced is
		// replaced with zero seconds.
		if (l2 < 0L)
			((TextView) localObject1).setText("0秒前");
		// A reply to another reply is prefixed with a marker and that reply author's nickname
		// before the content.
		if (activity.replies.get(position).getReply() != null) {
			((ReplyViewHolder) viewHolder).contentView.setText("回复~"
					+ activity.replies.get(position).getReply().getUser()
							.getNickname() + ":"
					+ activity.replies.get(position).getContent());
		} else {
			((ReplyViewHolder) viewHolder).contentView.setText(activity.replies
					.get(position).getContent());
		}
		// Unlike avatars, small pictures are not deduplicated: each cache miss calls downloadImage
		// again.
		if (!TextUtils.isEmpty(activity.replies.get(position).getSmallimgurl())) {
			smallImageKey = ImageCache.getCommunityDir()
					.concat(ImageCache.md5FileName(activity.replies.get(position)
							.getSmallimgurl()));
			localObject1 = null;
			if ((bitmapCache.get(smallImageKey) != null)
					&& ((localObject1 = bitmapCache.get(smallImageKey).get()) != null)) {
				((ReplyViewHolder) viewHolder).imageView.setVisibility(View.VISIBLE);
				((ReplyViewHolder) viewHolder).imageView
						.setImageBitmap((Bitmap) localObject1);
			} else {
				localObject1 = ImageCache.downloadImage(
						smallImageKey,
						StringUtils.buildImageUrl(activity,
								activity.replies.get(position).getSmallimgurl()),
						position, new SmallImageCallback(this));
				// With no bitmap returned at once, the picture is hidden. SmallImageCallback makes
				// it visible later if the row tagged with this position is on screen.
				if (localObject1 == null) {
					((ReplyViewHolder) viewHolder).imageView.setVisibility(View.GONE);
				} else {
					bitmapCache.put(
							smallImageKey,
							new SoftReference(
									localObject1));
					((ReplyViewHolder) viewHolder).imageView.setVisibility(View.VISIBLE);
					((ReplyViewHolder) viewHolder).imageView
							.setImageBitmap((Bitmap) localObject1);
				}
			}
		} else {
			((ReplyViewHolder) viewHolder).imageView.setVisibility(View.GONE);
		}
		((ReplyViewHolder) viewHolder).imageView
				.setOnClickListener(new BigImageClickListener(
						this, position));
		((ReplyViewHolder)viewHolder).replyButton.setTag(position);
		((ReplyViewHolder)viewHolder).replyButton.setOnClickListener(new ReplyClickListener(this));
		return view;
	}
}
