/*
 * Draws 15 plane icons at random positions near the activity's city, each at a random angle.
 * Positions are chosen once in the constructor and kept for every redraw. With no city info the
 * array stays null, and draw skips every slot.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import com.norsabex.android.msky.R;

import java.util.Random;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * 随机飞机叠加层
 */
/*package*/final class RadarMapRandomOverlay extends Overlay {
	RadarMapActivity activity;
	/**
	 * 飞机位置
	 */
	private GeoPoint[] points = new GeoPoint[15];
	/**
	 * 飞机角度
	 */
	private int[] angles = new int[15];

	/**
	 * 矩阵
	 */
	private Matrix matrix = new Matrix();

	/**
	 * 飞机图标
	 */
	private Bitmap bitmap;

	private Point point = new Point();

	public RadarMapRandomOverlay(RadarMapActivity activity, Context ctx) {
		super(ctx);
		this.activity=activity;
		Random random = new Random();
		bitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.plain);
		if(activity.cityInfo!=null){
			double latitude = activity.cityInfo.getGeoPoint().getLatitude();
			double longitude = activity.cityInfo.getGeoPoint().getLongitude();
			for (int i = 0; i < points.length; i++) {
				angles[i] = random.nextInt(360);
				double lat;
				double lon;
				if (angles[i] % 2 == 0) {
					Math.random();
				} else {
					Math.random();
				}
				// Latitude is always shifted north by 0 to 1 degree, and longitude is shifted east
				// or west by up to 1 degree on a random even or odd draw. For example, latitude
				// 39.9 yields a value in [39.9, 40.9).
				lat = latitude + Math.random();
				if (random.nextInt(360) % 2 == 0) {
					lon = longitude + Math.random();
				} else {
					lon = longitude - Math.random();
				}
				points[i] = new GeoPoint(lat, lon);
			}	
		}
		
	}
	@Override
	protected final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		MapView.Projection projection = mapView
				.getProjection();
		for (int i = 0; i < points.length; i++) {
			if (points[i] == null) {
				continue;
			}
			projection.toMapPixels(points[i], point);
			// The rotation pivots on the bitmap's bottom-right corner, and the translation moves
			// that corner onto the point, so the corner stays on the position whatever the angle.
			matrix.setRotate(angles[i], bitmap.getWidth(), bitmap.getHeight());
			matrix.postTranslate(point.x - bitmap.getWidth(), point.y
					- bitmap.getHeight());
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

}
