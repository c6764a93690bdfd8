/*
 * Turns touches on a MosaicView into one-finger strokes or two-finger zoom and pan. The mode field
 * carries the gesture from one onTouch call to the next. ACTION_DOWN starts a stroke. A second
 * finger cancels that stroke and, if the fingers are more than 10 px apart, starts zooming.
 * ACTION_UP ends whichever gesture is active. Pinch distance and midpoint are kept between move
 * events, so each move applies only the change since the previous one.
 */
package com.norsabex.android.msky.util.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.norsabex.android.msky.view.MosaicView;

public final class MosaicTouchListener implements View.OnTouchListener
{
	float panX;
	float panY;
	private TouchMode mode = TouchMode.UNDEFINED;// 当前模式
	private float pinchDistance = 1f;

	private PointF currentMid = new PointF();// 放大缩小到中点坐标
	private PointF lastMid = new PointF();// 上一次放大缩小的中点坐标

	private MosaicView mosaicView;

	public MosaicTouchListener(final MosaicView mosaicView)
	{
		this.mosaicView = mosaicView;
	}

	/**
	 * Distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50. It is 0 when
	 * fewer than two pointers are down, so a pinch that has lost a finger fails the 10 px checks.
	 */
	private static float spacing(final MotionEvent motionEvent)
	{
		float finalSpacing = 0f;
		if (motionEvent.getPointerCount() >= 2)
		{
			final float startPointX = motionEvent.getX(0);
			final float startPointY = motionEvent.getY(0);
			final float endPointX = motionEvent.getX(1);
			final float endPointY = motionEvent.getY(1);
			final float differenceX = startPointX - endPointX;
			final float differenceY = startPointY - endPointY;
			finalSpacing = (float) Math.sqrt(differenceX * differenceX + differenceY
					* differenceY);
		}
		return finalSpacing;
	}
	
	public static void reset() 
	{
	}

	/**
	 * Reads pointer indexes 0 and 1, so it is called only where two pointers are known to be down.
	 */
	private static void midpoint(final PointF point, final MotionEvent motionEvent)
	{
		final float startPointX = motionEvent.getX(0);
		final float startPointY = motionEvent.getY(0);
		final float endPointX = motionEvent.getX(1);
		final float endPointY = motionEvent.getY(1);

		final float midOfPointX = (startPointX + endPointX) / 2;
		final float midOfPointY = (startPointY + endPointY) / 2;

		point.set(midOfPointX, midOfPointY);
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motionEvent)
	{
		final int startX = 0;

		final int startY = 0;

		final int[] loacationInWindow = new int[2];
		view.getLocationOnScreen(loacationInWindow);

		final int maskedAction = motionEvent.getAction() & MotionEvent.ACTION_MASK;

		final int curX = (int) motionEvent.getX() ;

		final int curY = (int) motionEvent.getY();

		switch (maskedAction)
		{
		case MotionEvent.ACTION_DOWN:
			mode = TouchMode.DRAW;
			mosaicView.setDrawing(true);
			mosaicView.refreshCanvas();
			mosaicView.touchStart(startX + curX, startY + curY);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mosaicView.setDrawing(false);
			// Ending the stroke and then undoing it removes the line the first finger drew before
			// the second finger touched.
			if (mode == TouchMode.DRAW)
			{
				mosaicView.touchUp();
				mosaicView.undoLastStroke();
				mosaicView.refreshCanvas();
			}
			pinchDistance = spacing(motionEvent);
			if (pinchDistance > 10f)
			{
				midpoint(lastMid, motionEvent);
				mode = TouchMode.PINCHZOOM;
			}
			else
			{
				mode = TouchMode.UNDEFINED;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.PINCHZOOM)
			{
				float newD = spacing(motionEvent);
				if (newD > 10f)
				{
					mosaicView.setZooming(true);
					// The ratio is taken against the previous event's spacing, so zoom is
					// incremental: fingers moving from 200 to 220 px apart give 1.1.
					float scale = newD / pinchDistance;
					midpoint(currentMid, motionEvent);
					float createPointX = (lastMid.x + currentMid.x) / 2;
					float createPointY = (lastMid.y + currentMid.y) / 2;
					mosaicView.setZoomCenter(createPointX, createPointY);

					// The midpoint shift is read before lastMid is overwritten below, and it
					// becomes the pan amount.
					float ptn = currentMid.x - lastMid.x;
					float ptm = currentMid.y - lastMid.y;

					midpoint(lastMid, motionEvent);

					mosaicView.zoom(createPointX, createPointY,
							scale);
					mosaicView.pan(ptn, ptm);

					pinchDistance = newD;
					lastMid.set(currentMid);
				}
			}
			else if (mode == TouchMode.DRAW)
			{
				mosaicView.setDrawing(true);
				mosaicView.touchMove(startX + curX, startY + curY);
			}

			break;
		// Mode stays PINCHZOOM, but with one finger left spacing returns 0, so moves do nothing
		// until ACTION_UP.
		case MotionEvent.ACTION_POINTER_UP:
			break;
		case MotionEvent.ACTION_UP:
			if (mode == TouchMode.DRAW)
			{
				mosaicView.touchUp();
				mosaicView.refreshCanvas();
			}
			mosaicView.setDrawing(false);
			mosaicView.setZooming(false);
			mode = TouchMode.UNDEFINED;
			panX = 0;
			panY = 0;
			break;
		default:
			break;
		}
		return true;
	}
}
