/*
 * An abstract vertical strip view that draws strings from a subclass down its height and reports
 * which string the finger is on. init calls prepareItems first, so the subclass sets items,
 * popupSize and lineSpacing before the popup is sized from popupSize. onDraw derives itemSize from
 * the measured height. onTouchEvent uses itemSize to turn the touch y into an index, shows that
 * string in a centered popup, passes it to the listener if one is set, and dismisses the popup
 * when the touch ends.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.StringUtils;

public abstract class VerticalScrollBar extends View {

	/**
	 * each item
	 */
	protected String items[];

	/**
	 * area of each item
	 */
	protected float itemSize;

	/**
	 * click callback object
	 */
	private OnStringSelectedListener listener;

	/**
	 * size setting of popup window
	 */
	protected int popupSize;

	/**
	 * paint setting of item text
	 */
	private Paint paint;

	/**
	 * line spacing factor between items
	 */
	protected float lineSpacing;

	/**
	 * current clicked item index
	 */
	private int selectedIndex;

	/**
	 * click popup window object
	 */
	private SafePopupWindow popup;
	private TextView popupText;
	private float touchY;

	public VerticalScrollBar(Context context) {
		super(context);
		init(context);
	}

	public VerticalScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * specific initialization method of itself
	 */
	protected abstract void prepareItems();

	private void init(Context context) {
		prepareItems();
		setFocusable(true);
		setFocusableInTouchMode(true);
		// initialize popup object
		View popupView = inflate(context, R.layout.specific_popup_window, null);
		int popupSizePx = StringUtils.dpToPxRounded(context, popupSize);
		popup = new SafePopupWindow(popupView, popupSizePx, popupSizePx);
		popupText = (TextView) popupView.findViewById(R.id.specific_text);
		// initialize item text
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff858c94);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public final void setOnSelectListener(OnStringSelectedListener onSelectListener) {
		listener = onSelectListener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewHeight = getMeasuredHeight();
		int viewWidth = getMeasuredWidth();
		// Each row takes itemSize * lineSpacing pixels, and the text size equals itemSize. For
		// example, height 260, 13 items and lineSpacing 1.0 give an itemSize of 20.
		itemSize = (float) viewHeight / (items.length * lineSpacing);
		paint.setTextSize(itemSize);
		for (int i = 0; i < items.length; i++) {
			float xPos = viewWidth / 2;
			// The baseline is shifted down by one itemSize so the first row's text sits inside the
			// top edge.
			float yPos = i * itemSize * lineSpacing + itemSize;
			canvas.drawText(items[i], xPos, yPos, paint);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				touchY = event.getY();
				// The y is clamped to the view, so dragging outside it still selects the first or
				// last item.
				if (touchY < 0) {
					touchY = 0;
				}
				if (touchY > getMeasuredHeight()) {
					touchY = getMeasuredHeight();
				}
				setBackgroundResource(R.drawable.scrollbar_popup_background);
				// This depends on the itemSize computed by the last onDraw. With itemSize 20 and
				// lineSpacing 1, touchY 95 gives index 4.
				final int touchIndex = (int) (touchY / (lineSpacing * itemSize));
				// A touch at the very bottom gives items.length, so it is clamped to the last
				// item.
				if (touchIndex >= items.length) {
					selectedIndex = items.length - 1;
				} else {
					selectedIndex = touchIndex;
				}
				// The index is -1 only when items is empty, and then a fixed string resource is
				// shown.
				if (selectedIndex != -1) {
					popupText.setText(items[selectedIndex]);
					if (listener != null) {
						listener.onSelected(items[selectedIndex]);
					}
				} else {
					popupText.setText(R.string.hotcity);
				}
				popup.showAtLocation(this, Gravity.CENTER, 0, 0);
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setBackgroundResource(0);
				popup.dismiss();
				break;
		}
		// The method always consumes the event, so move, up and cancel events keep arriving.
		return true;
	}
	
}
