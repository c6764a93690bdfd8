package com.norsabex.android.msky.activity.util;

import android.view.SurfaceView;
import android.view.View;

import com.norsabex.android.msky.R;

/**
 * 重拍：隐藏确认按钮并重新开始预览。
 */
final class RetakeRunnable implements Runnable
{
	/**
	 *
	 * @param activity the {@link com.norsabex.android.msky.activity.util.TakePhotoActivity}
	 */
	RetakeRunnable(TakePhotoActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.overlayLayout.setVisibility(View.GONE);
		// Taking the picture stopped the preview.
		if(activity.cameraHelper != null)
			activity.cameraHelper.startPreview(((SurfaceView)activity.findViewById(R.id.preview_surface)).getHolder());
	}

	private final TakePhotoActivity activity;
}
