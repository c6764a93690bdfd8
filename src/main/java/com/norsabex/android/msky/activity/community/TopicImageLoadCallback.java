/*
 * Callback passed to the post image download: it makes the image view visible, shows the delivered
 * bitmap and resizes the view from the size that StringUtils derives for the topic's middle image
 * URL.
 */
package com.norsabex.android.msky.activity.community;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cn.hx.msky.mob.p1.s2c.data.S2cGetTopicInfo;

import com.norsabex.android.msky.img.ImageCallback;
import com.norsabex.android.msky.util.StringUtils;

final class TopicImageLoadCallback implements ImageCallback {

	private final S2cGetTopicInfo topicInfo;
	final PostDetailsActivity activity;
	
	TopicImageLoadCallback(PostDetailsActivity activity,S2cGetTopicInfo topicInfo){
		this.activity=activity;
		this.topicInfo=topicInfo;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String imageUrl, int b) {
		activity.imageView.setVisibility(View.VISIBLE);
		activity.imageView.setImageBitmap(bitmap);
		ViewGroup.LayoutParams params=activity.imageView.getLayoutParams();
		//改变帖子插图大小
		params.height=StringUtils.getImageSize(activity, topicInfo.getMiddleimgurl())[1];
		params.width=StringUtils.getImageSize(activity, topicInfo.getMiddleimgurl())[0];
		activity.imageView.setLayoutParams(params);
	}

}
