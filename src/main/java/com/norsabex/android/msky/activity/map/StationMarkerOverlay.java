/*
 * Map overlay that draws the same icon at each point of a list given through setPoints; nothing is
 * drawn until a list is set.
 */
package com.norsabex.android.msky.activity.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.PoiBean;

import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

public class StationMarkerOverlay extends Overlay {

	private List<PoiBean> points;
	private Point screenPoint = new Point();
	private Bitmap icon;

	public StationMarkerOverlay(Context ctx) {
		super(ctx);

		icon = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.icon_s_detail);
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView, boolean paramBoolean) {
        if (points != null) {
            MapView.Projection projection = mapView.getProjection();

            for (PoiBean point : points) {
                projection.toMapPixels(point.getGeoPoint(), screenPoint);

                // Each icon is centred horizontally with its bottom edge on the projected point,
                // so it appears to stand on the location.
                canvas.drawBitmap(icon, screenPoint.x - icon.getWidth() / 2,
                        screenPoint.y - icon.getHeight(), null);
            }
        }
	}

	/**
	 * The list is kept by reference, so changes made to it appear on the next draw.
	 */
	public void setPoints(List<PoiBean> p) {
		this.points = p;
	}

}
