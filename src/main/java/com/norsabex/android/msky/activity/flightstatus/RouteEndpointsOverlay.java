package com.norsabex.android.msky.activity.flightstatus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import cn.hx.msky.mob.p1.s2c.data.S2cFlyRoutePos;

import com.norsabex.android.msky.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * Marks the departure and arrival points of the route with a dot and a city-name bubble.
 */
final class RouteEndpointsOverlay extends Overlay {
	final FlightMapActivity activity;

	private final GeoPoint[] points = new GeoPoint[2];
	private final String[] names = new String[2];
	private final Point screenPoint = new Point();
	private final Paint dotPaint = new Paint();
	private final TextPaint labelPaint = new TextPaint();
	private final float labelHeight;
	private final Drawable labelBackground;

	RouteEndpointsOverlay(Context ctx, FlightMapActivity activity, S2cFlyRoutePos departure,
			S2cFlyRoutePos arrival) {
		super(ctx);
		this.activity = activity;
		points[0] = toGeoPoint(departure);
		points[1] = toGeoPoint(arrival);
		names[0] = departure.getCityName();
		names[1] = arrival.getCityName();

		dotPaint.setAntiAlias(true);
		dotPaint.setColor(Color.WHITE);

		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(20);
		labelPaint.setFakeBoldText(true);
		labelPaint.setColor(Color.WHITE);
		Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
		labelHeight = Math.abs(fontMetrics.bottom + fontMetrics.top);

		labelBackground = ctx.getResources().getDrawable(R.drawable.type_preo_pressed);
	}

	/** An endpoint whose coordinates do not parse is left out. */
	private static GeoPoint toGeoPoint(S2cFlyRoutePos pos) {
		try {
			return new GeoPoint(Double.parseDouble(pos.getLat()), Double.parseDouble(pos.getLon()));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		MapView.Projection projection = mapView.getProjection();
		for (int i = 0; i < points.length; i++) {
			if (points[i] == null) {
				continue;
			}
			projection.toMapPixels(points[i], screenPoint);
			canvas.drawCircle(screenPoint.x, screenPoint.y, 6, dotPaint);

			String name = names[i];
			if (name == null || name.length() == 0) {
				continue;
			}
			// The bubble sits centred above the dot, 5 px of padding around the text.
			int width = (int) (labelPaint.measureText(name) + 10);
			int height = (int) (labelHeight + 10 + 8);
			int left = screenPoint.x - width / 2;
			int top = screenPoint.y - 8 - height;
			labelBackground.setBounds(left, top, left + width, top + height);
			labelBackground.draw(canvas);
			canvas.drawText(name, left + 5, top + 5 + labelHeight, labelPaint);
		}
	}
}
