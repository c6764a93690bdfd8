/*
 * Map overlay that draws a marker at a set position and, after a tap near one of the given points,
 * a label bubble above that point. onSingleTapConfirmed projects each point to map pixels and
 * keeps the first one within 20 pixels of the tap in labelAnchor, along with its title and
 * subtitle. It then sets labelPending and requests a redraw. The next draw renders the bubble into
 * a temporary bitmap, paints it centred above labelAnchor and clears labelPending, so the label
 * appears for that one pass only.
 */
package com.norsabex.android.msky.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.PoiBean;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class PointLabelOverlay extends Overlay {

	private final Point touchPoint = new Point();
	private final Point labelAnchor = new Point();
	private final Point markerAnchor = new Point();
	private GeoPoint position;
	private String title;
	private String subtitle;
	private Paint titlePaint = new Paint();
	private Paint subtitlePaint;
	/**
	 * Baseline offset for the label text, taken as the absolute value of bottom plus top in the
	 * title font metrics.
	 */
	private float textOffset;
	private Drawable background;
	private boolean labelPending;
	private Bitmap icon;

	private List<PoiBean> points;

	public PointLabelOverlay(Context ctx) {
		super(ctx);

		titlePaint.setAntiAlias(true);
		titlePaint.setTextSize(35);
		titlePaint.setColor(0xffffffff);

		subtitlePaint = new Paint();
		subtitlePaint.setAntiAlias(true);
		subtitlePaint.setTextSize(21);
		subtitlePaint.setColor(0xffffffff);

		Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
		textOffset = Math.abs(fontMetrics.bottom + fontMetrics.top);

		background = ctx.getResources().getDrawable(
				R.drawable.osm_ic_bubble_layer_bg_hdpi);

		icon = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.icon_s_detail);
	}

	/**
	 * Sums the per-character widths from getTextWidths; an empty string yields 0.
	 */
	private static float measureTextWidth(String text, Paint paint) {
		float[] w = new float[text.length()];
		paint.getTextWidths(text, w);
		float len = 0;
		for (int i = 0; i < w.length; i++) {
			len += w[i];
		}

		return len;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean paramBoolean) {
		if (position != null) {
			mapView.getProjection().toMapPixels(position,
					markerAnchor);

			// The icon is centred horizontally with its bottom edge on the projected point.
			canvas.drawBitmap(icon, markerAnchor.x - icon.getWidth() / 2,
					markerAnchor.y - icon.getHeight(), null);
		}

		if (labelPending) {
			float titleWidth = measureTextWidth(title, titlePaint);
			float width;

			// When title and subtitle are identical the text is shown once: subtitle is cleared
			// and only the title width counts.
			if (!title.equals(subtitle)) {
				width = measureTextWidth(subtitle, subtitlePaint)
						+ titleWidth + 10;
			} else {
				subtitle = null;
				width = titleWidth;
			}

			// Adds 40 px of padding but never goes below the background's minimum width. For
			// example, title 100 and subtitle 60 give 100 + 60 + 10 = 170, then 210.
			width = Math.max(background.getMinimumWidth(), width + 10 * 4);

			float height = background.getMinimumHeight() + 10 * 2;

			Bitmap target = Bitmap.createBitmap((int) width, (int) height,
					Bitmap.Config.ARGB_8888);
			background.setBounds(0, 0, (int) width, (int) height);
			Canvas tc = new Canvas(target);
			background.draw(tc);
			// The title starts 20 px in; the subtitle follows the title after a 10 px gap, on the
			// same baseline at 14 + textOffset.
			tc.drawText(title, 10 * 2, 10 + 4 + textOffset, titlePaint);

			if (subtitle != null) {
				tc.drawText(subtitle, titleWidth + 10 * 2 + 10, 10 + 4
						+ textOffset, subtitlePaint);
			}

			tc.save(Canvas.ALL_SAVE_FLAG);
			tc.restore();

			// paint label
			canvas.drawBitmap(target, labelAnchor.x - target.getWidth() / 2,
					labelAnchor.y - target.getHeight(), titlePaint);

			// The bubble bitmap is freed right after it is drawn, so every label pass allocates a
			// new one.
			target.recycle();

			labelPending = false;
		}
	}

	public void setPoints(List<PoiBean> p) {
		this.points = p;
	}

	public void setPosition(GeoPoint position) {
		this.position = position;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		if (points != null) {
			MapView.Projection projection = mapView.getProjection();
			// project the touched screen position into touchPoint
			projection.fromMapPixels((int) event.getX(), (int) event.getY(), touchPoint);
			// get a hit rectangle
			Rect hitRect = new Rect(touchPoint.x - 20, touchPoint.y - 20,
					touchPoint.x + 20, touchPoint.y + 20);
			for (int i = 0; i < points.size(); i++) {
				projection
						.toMapPixels(points.get(i).getGeoPoint(), labelAnchor);

				if (hitRect.contains(labelAnchor.x, labelAnchor.y)) {
					labelPending = true;

					subtitle = points.get(i).getSubtitle();
					title = points.get(i).getTitle();

					mapView.postInvalidate();
					break;
				}
			}

			// While points are set, every tap is consumed whether or not it hits; without points
			// the tap is passed on.
			return true;
		}

		return false;
	}

}
