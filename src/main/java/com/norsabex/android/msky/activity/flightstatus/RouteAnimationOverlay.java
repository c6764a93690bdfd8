package com.norsabex.android.msky.activity.flightstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.SystemClock;

import com.norsabex.android.msky.R;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Draws the route through activity.geoPoints and moves the plane icon from the first point to the
 * flown distance (activity.actualDistance) over the set duration. start() replays the flight.
 */
final class RouteAnimationOverlay extends Overlay {
	final FlightMapActivity activity;

	private long duration;
	private long startTime = -1;

	private final Paint routePaint = new Paint();
	private final Paint flownPaint = new Paint();
	private final Matrix matrix = new Matrix();
	private final Bitmap planeBitmap;

	RouteAnimationOverlay(Context ctx, FlightMapActivity activity) {
		super(ctx);
		this.activity = activity;

		routePaint.setAntiAlias(true);
		routePaint.setStyle(Paint.Style.STROKE);
		routePaint.setStrokeWidth(4);
		routePaint.setColor(Color.parseColor("#939393"));

		flownPaint.setAntiAlias(true);
		flownPaint.setStyle(Paint.Style.STROKE);
		flownPaint.setStrokeWidth(4);
		flownPaint.setColor(0xff078cf2);

		planeBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.plain);
	}

	final void setDuration(long duration) {
		this.duration = duration;
	}

	/** Starts the plane again from the first point of the route. */
	final void start() {
		startTime = SystemClock.uptimeMillis();
		if (activity.mapView != null) {
			activity.mapView.postInvalidate();
		}
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		List<GeoPoint> geoPoints = activity.geoPoints;
		List<Double> distances = activity.segmentDistances;
		if (shadow || geoPoints == null || distances == null || geoPoints.size() < 2) {
			return;
		}

		MapView.Projection projection = mapView.getProjection();
		int count = Math.min(geoPoints.size(), distances.size() + 1);
		Point[] points = new Point[count];
		Path path = new Path();
		for (int i = 0; i < count; i++) {
			points[i] = projection.toMapPixels(geoPoints.get(i), new Point());
			if (i == 0) {
				path.moveTo(points[i].x, points[i].y);
			} else {
				path.lineTo(points[i].x, points[i].y);
			}
		}
		canvas.drawPath(path, routePaint);

		// Before start() the plane waits at the first point.
		float progress = 0f;
		if (startTime >= 0) {
			long elapsed = SystemClock.uptimeMillis() - startTime;
			progress = duration <= 0 ? 1f : Math.min(1f, (float) elapsed / duration);
		}
		double target = activity.actualDistance * progress;

		// Walks the segments up to the target distance, drawing the flown part over the route.
		Path flown = new Path();
		flown.moveTo(points[0].x, points[0].y);
		float x = points[0].x;
		float y = points[0].y;
		float angle = 0f;
		double walked = 0;
		for (int i = 0; i < count - 1; i++) {
			double segment = distances.get(i);
			Point from = points[i];
			Point to = points[i + 1];
			angle = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
			if (walked + segment >= target) {
				float f = segment <= 0 ? 1f : (float) ((target - walked) / segment);
				x = from.x + (to.x - from.x) * f;
				y = from.y + (to.y - from.y) * f;
				flown.lineTo(x, y);
				break;
			}
			walked += segment;
			x = to.x;
			y = to.y;
			flown.lineTo(x, y);
		}
		canvas.drawPath(flown, flownPaint);

		if (planeBitmap != null) {
			// The icon points up, so it is turned by the heading plus 90 degrees.
			matrix.setRotate(angle + 90f, planeBitmap.getWidth() / 2f, planeBitmap.getHeight() / 2f);
			matrix.postTranslate(x - planeBitmap.getWidth() / 2f, y - planeBitmap.getHeight() / 2f);
			canvas.drawBitmap(planeBitmap, matrix, null);
		}

		if (startTime >= 0 && progress < 1f) {
			mapView.postInvalidateDelayed(30);
		}
	}
}
