/*
 * Draws route arcs between pairs of cities and a label bubble above each city. The constructor
 * receives a map from city pair to arc count and prebuilds one label bitmap per distinct city.
 * These bitmaps are held through soft references, so memory pressure may clear them. For each
 * pair, draw strokes as many arcs as the count says, flipping the alternate flag passed to
 * RouteGeometry and growing the radius factor so repeated arcs between the same cities do not
 * overlap. Labels are drawn after all arcs, so they sit on top.
 */
package com.norsabex.android.msky.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.bean.MapPointPair;
import com.norsabex.android.msky.util.RouteGeometry;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class RouteArcOverlay extends Overlay {
	private Map<MapPointPair, Integer> routes;
	private Paint arcPaint;
	private TextPaint labelPaint;
	private float labelHeight;
	private Drawable labelBackground;

	/**
	 * One bitmap per city key, shared by every pair that contains that city.
	 */
	private Map<MapPoint, SoftReference<Bitmap>> labelCache = new HashMap<MapPoint, SoftReference<Bitmap>>();

	/**
	 * Reset at the start of each draw and flipped before every arc, so the first arc gets false
	 * and the sequence is the same on each redraw.
	 */
	boolean alternate = true;
	private int arcCount = 0;

	public RouteArcOverlay(Context ctx, Map<MapPointPair, Integer> r) {
		super(ctx);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(0xffff0000);
		arcPaint.setStrokeWidth(3);

		labelPaint = new TextPaint();
		labelPaint.setTextSize(20);
		labelPaint.setFakeBoldText(true);
		labelPaint.setColor(0xffffffff);
		labelPaint.setAntiAlias(true);

		Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
		// Baseline offset for label text: the absolute value of bottom plus top in the label font
		// metrics.
		labelHeight = Math.abs(fontMetrics.bottom + fontMetrics.top);

		labelBackground = ctx.getResources().getDrawable(
				R.drawable.type_preo_pressed);

		routes = r;

		buildLabelCache();
	}

	/**
	 * Stretches the background to the given size and draws the label 5 px from the left at
	 * baseline 5 + labelHeight.
	 */
	private Bitmap createLabelBitmap(float width, float height, String label) {
		Bitmap b = Bitmap.createBitmap((int) width, (int) height,
				Bitmap.Config.ARGB_8888);
		labelBackground.setBounds(0, 0, (int) width, (int) height);
		Canvas tc = new Canvas(b);
		labelBackground.draw(tc);
		tc.drawText(label, 5, 5 + labelHeight, labelPaint);
		tc.save(Canvas.ALL_SAVE_FLAG);
		tc.restore();
		return b;
	}

	private void buildLabelCache() {
		Bitmap label;
		SoftReference<Bitmap> ref;
		for (Map.Entry<MapPointPair, Integer> e : routes.entrySet()) {
			MapPoint p = e.getKey().first;

			ref = labelCache.get(p);
			if (ref == null) {
				// Width is the text width plus 10 and height is the text height plus 18, which
				// gives room around the 5 px text inset.
				label = createLabelBitmap(labelPaint.measureText(p.getLabel())
						+ 10, labelHeight + 10 + 8, p.getLabel());
				ref = new SoftReference<Bitmap>(label);

				labelCache.put(p, ref);
			}

			p = e.getKey().second;
			if (labelCache.get(p) == null) {
				label = createLabelBitmap(labelPaint.measureText(p.getLabel())
						+ 10, labelHeight + 10 + 8, p.getLabel());
				ref = new SoftReference<Bitmap>(label);

				labelCache.put(p, ref);
			}
		}
	}

	@Override
	protected void draw(Canvas canvas, MapView view, boolean paramBoolean) {
		MapView.Projection projection = view
				.getProjection();
		Point p1 = new Point();
		Point p2 = new Point();

		alternate = true;
		// draw arcs
		for (Map.Entry<MapPointPair, Integer> s : routes.entrySet()) {
			projection.toMapPixels(s.getKey().first.getGeoPoint(), p1);
			projection.toMapPixels(s.getKey().second.getGeoPoint(), p2);

			// Radius factor: each arc lies on a circle of radius p times the pixel distance
			// between the two endpoints.
			float p = 0.6f;
			for (int i = 0; i < s.getValue(); i++) {
				arcPaint.setColor(0xff078cf2);
				double dis = Math.abs(Math.hypot(p1.x - p2.x, p1.y - p2.y));
				alternate = !alternate;
				int[] midPoint = RouteGeometry.computeArcPoints(p1.x, p1.y,
						p2.x, p2.y, alternate, p, dis);
				Point arcMidPoint = new Point(midPoint[0], midPoint[1]);

				Path path = new Path();
				RectF rectF = new RectF(arcMidPoint.x - (float) (p * dis),
						arcMidPoint.y - (float) (p * dis),
						arcMidPoint.x + (float) (p * dis),
						arcMidPoint.y + (float) (p * dis));

				double angle1 = RouteGeometry.computeAngle(p1.x, p1.y, midPoint,
						p * dis);
				double angle2 = RouteGeometry.computeAngle(p2.x,
						p2.y, midPoint, p * dis);

				int start = 0;
				int sweep = 0;
				// Angles are in radians. Each branch covers the shorter way round the circle,
				// starting from the larger angle when the gap wraps past 2π. For example, angles
				// 0.2 and 6.0 differ by 5.8, so start = 343° and sweep = 27° after truncation.
				if (Math.abs(angle1 - angle2) < Math.PI) {
					start = (int) (360f * Math.min(angle1, angle2) / (Math.PI * 2));
					sweep = (int) (360f * Math.abs(angle1 - angle2) / (Math.PI * 2));
				} else {
					start = (int) (360f * Math.max(angle1, angle2) / (Math.PI * 2));
					sweep = (int) (360f * (Math.PI * 2 - Math.abs(angle1
							- angle2)) / (Math.PI * 2));
				}

				// Start and sweep are whole degrees, as Path.addArc expects, and 0.8° is added to
				// the start.
				path.addArc(rectF, (float) start + 0.8f, sweep);

				canvas.drawPath(path, arcPaint);

				// p grows by 0.2 only after odd-indexed arcs, so arcs come in pairs sharing a
				// radius: i = 0 and 1 use 0.6, i = 2 and 3 use 0.8. Because alternate flips
				// between them, the two arcs of a pair get opposite flags.
				p += 0.2 * ((i % 2) == 0 ? 0 : 1);
				arcCount++;
			}
		}

		arcCount = 0;
		// draw label marks
		for (MapPoint p : labelCache.keySet()) {
			String label = p.getLabel();
			projection.toMapPixels(p.getGeoPoint(), p2);

			Bitmap b;
			// A cleared soft reference gives null; the bitmap is then rebuilt for this pass only
			// and not stored back in the cache.
			b = labelCache.get(p).get();
			if (b == null) {
				b = createLabelBitmap(labelPaint.measureText(label) + 10, 10
						+ labelHeight + 8, label);
			}

			// Each label is centred horizontally with its bottom edge on the city's projected
			// point.
			canvas.drawBitmap(b, p2.x - b.getWidth() / 2, p2.y - b.getHeight(),
					labelPaint);
		}
	}

}
