/*
 * Builds the rows of the card list from activity.ffpList, reusing row views through
 * CardViewHolder. Each row gets its name, number, update time, optional server colour and status.
 * It then gets a background: an airline drawable when there is no image URL, otherwise a bitmap
 * from a soft-reference cache or requested from ImageCache with a CardImageLoadCallback. Row sizes
 * follow the bitmap, or the last loaded image size stored on the activity. The (position + 1) *
 * 100 tag on action views and image rows is the key that the click listener, the callback and
 * CardStatusHandler use to find the card again.
 */
package com.norsabex.android.msky.activity.checkin;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cGetFFP;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 卡片列表,使用viewholder
 * */
final class FfpCardAdapter extends BaseAdapter {
	final FFCCardListActivity activity;

	/**
	 * key:图片的本地路径
	 * */
	private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * Receives mileage replies for every row; the click listeners pass it into the requests they
	 * build.
	 */
	Handler handler;

	public FfpCardAdapter(FFCCardListActivity mactivity) {
		this.activity = mactivity;
		handler = new CardStatusHandler(this);
	}

	/**
	 * No copy of the list is kept, so a position is used directly as an index into ffpList.
	 */
	public int getCount() {
		return activity.ffpList.size();
	}

	public Object getItem(int position) {
		return activity.ffpList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are built once per recycled row. Work inside this block, including listener setup,
		// is not redone for reused views.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.ffp_card_view, null);
			CardViewHolder holder = new CardViewHolder(this);

			holder.cardNameView = (TextView) convertView
					.findViewById(R.id.card_name);
			holder.ffpUserNameView = (TextView) convertView
					.findViewById(R.id.ffp_user_name);

			holder.ffpNoView = (TextView) convertView
			.findViewById(R.id.ffcard_no);
			holder.airlineNameView = (TextView) convertView
			.findViewById(R.id.name_airline);
			holder.airlineIconView = (ImageView) convertView
			.findViewById(R.id.icon);

			holder.airlineBackgroundLayout  = (RelativeLayout) convertView.findViewById(R.id.ffp_images_backgrond);
			
			holder.actionTextView = (TextView) convertView
					.findViewById(R.id.action_text);
			holder.actionIconView = (ImageView) convertView
					.findViewById(R.id.action_icon);
			holder.picBackgroundLayout=(RelativeLayout) convertView.findViewById(R.id.rl_txt);
			holder.updateTimeView = (TextView) convertView
					.findViewById(R.id.updatetime);
			// Each text view stores its layout colours under its own id. The catch branch below
			// can then restore them when a recycled row previously showed a server colour.
			holder.ffpUserNameView.setTag(R.id.ffp_user_name, holder.ffpUserNameView.getTextColors());
			holder.ffpNoView.setTag(R.id.ffcard_no, holder.ffpNoView.getTextColors());
			
			
			// The choice is made when the row is inflated. In select mode the action views get no
			// listener, and a reused view keeps whatever it got at inflation.
			if (!activity.selectMode) {
				holder.actionTextView
				.setOnClickListener(holder.clickListener);//这里要一并赋给该监听器
				holder.actionIconView
				.setOnClickListener(holder.clickListener);
			}
			
			// The holder is kept under the R.id.ffp_user_name key, not the default tag, because
			// the default tag is used for the image lookup below.
			convertView.setTag(R.id.ffp_user_name, holder);
		}

		CardViewHolder holder = (CardViewHolder) convertView
				.getTag(R.id.ffp_user_name);
		S2cGetFFP ffp = (S2cGetFFP) getItem(position);

		// CardActionClickListener and the handlers turn this tag back into an index with tag / 100
		// - 1. For example, position 0 gives tag 100 and index 0.
		holder.actionTextView.setTag((position + 1) * 100);//设置tag
		holder.actionIconView.setTag((position + 1) * 100);
		holder.ffpUserNameView.setText(ffp.getFfpUserName());

		holder.ffpNoView.setText(ffp.getFfpNo());
		
		holder.updateTimeView.setText("最后更新时间:" + ffp.getUpDate());
		// 选用后台已配好的颜色
		try {
			// Hex colour without alpha, e.g. "1A2B3C" becomes 0x1A2B3C, then 0xFF1A2B3C once made
			// opaque. If the value cannot be parsed, the text goes back to its layout colour.
			int ffpTextColor = Integer.parseInt(ffp.getFfpTextColor(), 16);
			ffpTextColor |= 0xff000000;
			holder.ffpUserNameView.setTextColor(ffpTextColor);
			holder.ffpNoView.setTextColor(ffpTextColor);
		} catch (Exception e) {
			holder.ffpUserNameView.setTextColor((ColorStateList) holder.ffpUserNameView.getTag(R.id.ffp_user_name));
			holder.ffpNoView.setTextColor((ColorStateList) holder.ffpNoView.getTag(R.id.ffcard_no));
		}
		// The status line is drawn by the activity from the stored status, message and mileage.
		FFCCardListActivity.showCardStatus(activity, ffp.getStatus(), ffp.getDisplayMsg(), ffp.getFfpMileage(), holder);

	
		
		if (TextUtils.isEmpty(ffp.getFfpAndPicUrl())) {
			// Clearing the tag stops a recycled row from still matching an image callback for an
			// earlier position.
			convertView.setTag(null);
			holder.airlineIconView.setVisibility(View.VISIBLE);
			holder.airlineNameView.setVisibility(View.VISIBLE);
			holder.airlineNameView.setText(ffp.getFfpAirlineName());
			// 沿用已加载图片的尺寸
			if(activity.imageHeight > 0 && activity.imageWidth > 0) {					
	    		ViewGroup.LayoutParams params = holder.airlineBackgroundLayout.getLayoutParams();
	    		params.height = activity.imageHeight;
	    		params.width = activity.imageWidth;
	    		holder.airlineBackgroundLayout.setLayoutParams(params);
	    		
	    		ViewGroup.LayoutParams picParam = holder.picBackgroundLayout.getLayoutParams();
	    		picParam.width = activity.imageWidth;
	    		holder.picBackgroundLayout.setLayoutParams(picParam);
			}
			
			// Without a loaded image size, both dimensions stay at the layout's values; the
			// background is the airline's drawable.
			int blank = FFCCardListActivity.getAirlineIcon(ffp.getFfpAirlineCode());
			holder.airlineBackgroundLayout.setBackgroundResource(blank);

		} else {
			// The local path is the ffcard directory plus md5FileName of the remote URL. It is
			// also the bitmapCache key.
			String url = ImageCache.getFfcardDir();
			String md5Url=ImageCache.md5FileName(ffp.getFfpAndPicUrl());
			url = url.concat(md5Url);
			
			convertView.setTag(Integer.valueOf((position + 1) * 100));
			Bitmap bitmap = null;
			// get() on a cleared soft reference returns null, which falls through to the download
			// below.
			if(bitmapCache.get(url) != null) {
				bitmap = bitmapCache.get(url).get();
			}
			
			if (null == bitmap) {
				// A null result is cached too. Its reference yields null, so the next getView asks
				// ImageCache again.
				bitmap = ImageCache.downloadImage(url, ffp.getFfpAndPicUrl(),
						position, new CardImageLoadCallback(this));
				SoftReference<Bitmap> srBitMap = new SoftReference<Bitmap>(bitmap);
				bitmapCache.put(url, srBitMap);
			} 
				
			
			if (bitmap == null) {
				// Until an image arrives, the row borrows the size of the last loaded image when
				// one is known.
				if(activity.imageHeight > 0 && activity.imageWidth > 0) {					
		    		ViewGroup.LayoutParams params = holder.airlineBackgroundLayout.getLayoutParams();
		    		params.height = activity.imageHeight;
		    		params.width = activity.imageWidth;
		    		holder.airlineBackgroundLayout.setLayoutParams(params);
		    		
		    		ViewGroup.LayoutParams picParam = holder.picBackgroundLayout.getLayoutParams();
		    		picParam.width = activity.imageWidth;
		    		holder.picBackgroundLayout.setLayoutParams(picParam);
				}
                int blank = FFCCardListActivity.getAirlineIcon(ffp.getFfpAirlineCode());
				holder.airlineBackgroundLayout.setBackgroundResource(blank);
				
				// Only the generic card_background gets the airline name and icon over it; an
				// airline-specific drawable is shown alone.
				if(blank == R.drawable.card_background) {
					holder.airlineIconView.setVisibility(View.VISIBLE);
					holder.airlineNameView.setVisibility(View.VISIBLE);
					holder.airlineNameView.setText(ffp.getFfpAirlineName());
				} else {
					holder.airlineIconView.setVisibility(View.INVISIBLE);
					holder.airlineNameView.setVisibility(View.INVISIBLE);
				}
			} else {						
				setViewSizeToBitmap(holder.airlineBackgroundLayout, bitmap);
				setViewWidthToBitmap(holder.picBackgroundLayout, bitmap);
				
				holder.airlineIconView.setVisibility(View.INVISIBLE);
				holder.airlineNameView.setVisibility(View.INVISIBLE);

				holder.airlineBackgroundLayout.setBackgroundDrawable(new BitmapDrawable(activity
						.getResources(), bitmap));
			}
			
	

		}

		return convertView;
	}

	/**
	 * Sizes the view to the bitmap's exact pixel width and height.
	 */
	static void setViewSizeToBitmap(View view, Bitmap bitmap) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = bitmap.getHeight();
		params.width = bitmap.getWidth();
		view.setLayoutParams(params);
	}

	/**
	 * Only the width follows the bitmap; the height stays as laid out.
	 */
	static void setViewWidthToBitmap(View view, Bitmap bitmap) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = bitmap.getWidth();
		view.setLayoutParams(params);
	}
	
	
}
