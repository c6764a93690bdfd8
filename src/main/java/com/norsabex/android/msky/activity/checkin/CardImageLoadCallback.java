/*
 * Called when a card image has loaded. It finds the card's row by its view tag, hides the default
 * airline name and icon, and shows the bitmap as the background with the layouts resized to it.
 */
package com.norsabex.android.msky.activity.checkin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.img.ImageCallback;

/**
 * 当一个有新的图像加载时要进行布局的调整
 * */
final class CardImageLoadCallback implements ImageCallback {
	final FfpCardAdapter adapter;

	CardImageLoadCallback(FfpCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String imageUrl, int position) {
		// The adapter sets this tag only on rows that have an image URL. If no shown row matches,
		// nothing is changed.
		View view = adapter.activity.cardListView
				.findViewWithTag((position + 1) * 100);
		if (view != null) {
			CardViewHolder holder = (CardViewHolder) view
					.getTag(R.id.ffp_user_name);
			
			// 图片加载成功,隐藏默认的航司名称和图标
			holder.airlineNameView.setVisibility(View.INVISIBLE);
			holder.airlineIconView.setVisibility(View.INVISIBLE);
			
			
			// The size is saved on the activity so rows without a loaded image adopt it;
			// notifyDataSetChanged redraws them with that size.
			adapter.activity.imageWidth = bitmap.getWidth();
			adapter.activity.imageHeight = bitmap.getHeight();
			adapter.activity.cardAdapter.notifyDataSetChanged();
			FfpCardAdapter.setViewSizeToBitmap(
					holder.airlineBackgroundLayout, bitmap);
			FfpCardAdapter.setViewWidthToBitmap(holder.picBackgroundLayout,
					bitmap);
			holder.airlineBackgroundLayout
					.setBackgroundDrawable(new BitmapDrawable(adapter.activity
							.getResources(), bitmap));

                }
	}
}
