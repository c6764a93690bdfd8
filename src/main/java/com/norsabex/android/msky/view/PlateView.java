package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

/**
 * The year summary's plate: a round plate with the most visited cities on its upper half and the
 * most flown airlines with their flight counts on the lower half. Either list may be null.
 */
public class PlateView extends View {

	private String[] cities;
	private Pair<?, ?>[] aircompanies;
	private final Paint platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint cityPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint airlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PlateView(Context context) {
		this(context, null);
	}

	public PlateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		platePaint.setColor(0xFFFFF8E7);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setColor(0xFFF3B33D);
		cityPaint.setColor(0xFFF3B33D);
		cityPaint.setTextAlign(Paint.Align.CENTER);
		airlinePaint.setColor(0xFF666666);
		airlinePaint.setTextAlign(Paint.Align.CENTER);
	}

	public final void setCities(String[] cities) {
		this.cities = cities;
	}

	/**
	 * Each pair is an airline name and its number of flights.
	 */
	public final void setAircompanies(Pair<?, ?>[] aircompanies) {
		this.aircompanies = aircompanies;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) - 4;
		if (radius <= 0)
			return;
		rimPaint.setStrokeWidth(radius / 20);
		canvas.drawCircle(cx, cy, radius, platePaint);
		canvas.drawCircle(cx, cy, radius * 0.92f, rimPaint);
		float line = radius / 5;
		cityPaint.setTextSize(line * 0.8f);
		airlinePaint.setTextSize(line * 0.6f);
		if (cities != null) {
			for (int i = 0; i < cities.length; i++) {
				float y = cy - radius * 0.55f + i * line;
				canvas.drawText(cities[i] == null ? "" : cities[i], cx, y, cityPaint);
			}
		}
		if (aircompanies != null) {
			for (int i = 0; i < aircompanies.length; i++) {
				Pair<?, ?> pair = aircompanies[i];
				if (pair == null)
					continue;
				float y = cy + radius * 0.25f + i * line * 0.8f;
				canvas.drawText(pair.first + " " + pair.second + "次", cx, y, airlinePaint);
			}
		}
	}
}
