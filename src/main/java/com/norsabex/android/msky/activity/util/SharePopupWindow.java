/*
 * A share popup with four buttons, shown under an anchor view near the right screen edge. showAt
 * splits the anchor's span into left, middle and right background pieces, so the middle piece sits
 * under the anchor. It draws them into one bitmap background, shows the window and scale-animates
 * the arrow. A tap on a button dismisses the popup and sends a code from 0 to 3 to the result
 * handler.
 */
package com.norsabex.android.msky.activity.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsabex.android.msky.R;

/**
 * 分享弹出窗口。
 */
public final class SharePopupWindow implements android.view.View.OnClickListener
{

	public SharePopupWindow(Context context, Handler resultHandler)
	{
		super();
		// The popup stays 20 pixels from the right screen edge, both in showAtLocation and in the
		// split math.
		margin = 20;
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.share_popup, null);
		popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.share_popup_width), context.getResources().getDimensionPixelSize(R.dimen.share_popup_height));
		// Width and height are read back from the window, and they size both the background bitmap
		// and the split math.
		popupHeight = popupWindow.getHeight();
		popupWidth = popupWindow.getWidth();
		arrowView = (ImageView)view.findViewById(R.id.popup_arrow);
		view.findViewById(R.id.popup_share_sina).setOnClickListener(this);
		view.findViewById(R.id.popup_share_tencent_mw).setOnClickListener(this);
		view.findViewById(R.id.popup_share_twitter).setOnClickListener(this);
		view.findViewById(R.id.popup_share_tencent).setOnClickListener(this);
		titleView = (TextView)view.findViewById(R.id.share_text);
		subtitleView = (TextView)view.findViewById(R.id.sharesubtext);
		leftPiece = context.getResources().getDrawable(R.drawable.popup_left);
		middlePiece = context.getResources().getDrawable(R.drawable.popup_middle);
		rightPiece = context.getResources().getDrawable(R.drawable.popup_right);
		this.resultHandler = resultHandler;
	}

	/**
	 * 将各段背景图拼接为一张背景。
	 */
	private Drawable composeBackground(Context context1, Rect arect[], Drawable drawable[])
	{
		// The canvas is popup-sized. Each piece is drawn into its own bitmap, then copied to
		// (left, top) on that canvas.
		Bitmap bitmap = Bitmap.createBitmap(popupWidth, popupHeight, android.graphics.Bitmap.Config.ARGB_8888);
		for(int i = 0; i < drawable.length; i++)
		{
			Rect rect = arect[i];
			// rect.right and rect.bottom serve as the piece's width and height, not as
			// coordinates. A width of zero or less makes createBitmap throw
			// IllegalArgumentException.
			Bitmap bitmap1 = Bitmap.createBitmap(rect.right, rect.bottom, android.graphics.Bitmap.Config.ARGB_8888);
			Drawable drawable1 = drawable[i];
			drawable1.setBounds(0, 0, rect.right, rect.bottom);
			Canvas canvas = new Canvas(bitmap1);
			drawable1.draw(canvas);
			canvas.save();
			canvas.restore();
			int j = rect.top;
			int k = rect.left;
			Canvas canvas1 = new Canvas(bitmap);
			canvas1.drawBitmap(bitmap1, k, j, null);
			canvas1.save();
			canvas1.restore();
			bitmap1.recycle();
			bitmap1.recycle();
		}

		return new BitmapDrawable(context1.getResources(), bitmap);
	}

	public final void showAt(View view, Context context1)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// i is the popup's left x on screen when it is right-aligned with the margin. For example,
		// width 720, popupWidth 400 and margin 20 give 300.
		int i = displayMetrics.widthPixels - popupWidth - margin;
		Rect arect[] = new Rect[3];
		arect[0] = new Rect();
		arect[0].top = 0;
		arect[0].left = 0;
		// The left piece's width is the anchor's left minus i. An anchor left of 500 gives 200.
		// getLeft is relative to the parent, so this matches the screen only if the parent starts
		// at x 0.
		arect[0].right = view.getLeft() + -i;
		arect[0].bottom = popupHeight;
		arect[1] = new Rect();
		arect[1].top = 0;
		arect[1].left = arect[0].right;
		// The middle piece starts at the left piece's end and is as wide as the anchor, for
		// example 80.
		arect[1].right = view.getWidth();
		arect[1].bottom = popupHeight;
		arect[2] = new Rect();
		arect[2].top = 0;
		// The right piece starts at the anchor's right edge within the popup: 500 + 80 - 300 =
		// 280. Its width is 400 - 280 = 120, so 200 + 80 + 120 fill 400.
		arect[2].left = view.getLeft() + view.getWidth() - i;
		arect[2].right = popupWidth - arect[2].left;
		arect[2].bottom = popupHeight;
		Drawable adrawable[] = new Drawable[3];
		adrawable[0] = leftPiece;
		adrawable[1] = middlePiece;
		adrawable[2] = rightPiece;
		composedBackground = composeBackground(context1, arect, adrawable);
		popupWindow.setBackgroundDrawable(composedBackground);
		int ai[] = new int[2];
		view.getLocationOnScreen(ai);
		// Gravity 53 is TOP | RIGHT, so x is measured from the right edge. y places the popup just
		// below the anchor's bottom on screen.
		popupWindow.showAtLocation(view, 53, margin, ai[1] + view.getHeight());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setOutsideTouchable(true);
		// update applies the focus, outside-touch and animation settings made after
		// showAtLocation.
		popupWindow.update();
		// Type 1 is RELATIVE_TO_SELF, so the arrow grows from 0 to full size about its
		// bottom-right corner. The overshoot of 2.0 runs for 500 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 1.0F, 1, 1.0F);
		scaleAnimation.setDuration(500L);
		scaleAnimation.setInterpolator(new OvershootInterpolator(2.0F));
		arrowView.setAnimation(scaleAnimation);
		scaleAnimation.startNow();
	}

	/**
	 * The second argument sets the title and the first sets the subtitle.
	 */
	public final void setLabels(String s, String s1)
	{
		titleView.setText(s1);
		subtitleView.setText(s);
	}

	public final void onClick(View view)
	{
		// The popup closes on every click. With no handler, closing is all that happens.
		popupWindow.dismiss();
		if(resultHandler != null)
            switch(view.getId())
            {
            case R.id.popup_share_sina:
            	// Codes sent: Sina button 0, twitter button 1, tencent_mw button 2, tencent button
            	// 3.
            	resultHandler.sendEmptyMessage(0);
            	return;

            case R.id.popup_share_twitter:
            	resultHandler.sendEmptyMessage(1);
            	return;

            case R.id.popup_share_tencent_mw:
            	resultHandler.sendEmptyMessage(2);
            	return;

            case R.id.popup_share_tencent:
            	resultHandler.sendEmptyMessage(3);
            	return;
            }
	}

	private TextView titleView;
	private TextView subtitleView;
	private int popupWidth;
	private int popupHeight;
	private android.widget.PopupWindow popupWindow;
	private Context context;
	private ImageView arrowView;
	private Drawable leftPiece;
	private Drawable middlePiece;
	private Drawable rightPiece;
	/**
	 * Rebuilt on every showAt, so it follows the current anchor position.
	 */
	private Drawable composedBackground;
	private int margin;
	private Handler resultHandler;
}
