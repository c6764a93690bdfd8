/*
 * Draws each radar flight on the osmdroid map as a plane icon rotated to its heading and lets the
 * user select one by tapping. The activity's list and geoPoints are read in parallel by index, so
 * they must be the same length. Tapping a plane with both airports known selects it, builds its
 * flight number and departure-destination line, and redraws; draw then paints it red with a bubble
 * above it. Tapping inside the bubble clears the selection and opens the flight status search,
 * while a fling, a zoom change or a tap elsewhere just clears it.
 */
package com.norsabex.android.msky.activity.airport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import cn.hx.msky.mob.p1.s2c.data.S2cRadarPosition;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * 真实飞机叠加层
 *         
 */
/*package*/final class RadarMapFlightOverlay extends Overlay {
	RadarMapActivity activity;

	/**
	 * Reused for each flight's pixel position during draw, so no Point is allocated per plane.
	 */
	private Point point = new Point();
	
	/**
	 * 矩阵
	 */
	private Matrix matrix = new Matrix();
	
	/**
	 * Flight last selected; its fields feed the status search when the bubble is tapped.
	 */
	private S2cRadarPosition flight;
	/**
	 * 飞机图标
	 */
	private Bitmap bitmap;
	//选中飞机的图标
	private Bitmap selectedBitmap;
	//关闭图标
	private Bitmap closeBitmap;
	//飞机图标的中心
	private int iconCenterX;
	/**
	 * Centre of the normal icon, used as the rotation pivot and as the half-size of the tap hit
	 * box.
	 */
	private int iconCenterY;
	private Drawable backDrawable;
	private Paint paint;
	private Paint valuePaint;
	/**
	 * Height of one text line for each paint, used both to size the bubble and to place its two
	 * lines.
	 */
	private float lineAHeight;
	private float lineBHeight;
	
	//用户点击的位置
	private Point touchPoint = new Point();
	
	/**
	 * Pixel position of the selected plane, left here by the tap hit test. The bubble is drawn
	 * with its bottom centre at this point, and its tap area is measured from it.
	 */
	private Point temp = new Point();
	//气泡的半宽和高
	private int bwidth;
	private int bheight;
	
	/**
	 * selected gates the bubble hit test in taps; selectedLocation is the list index drawn red
	 * with a bubble, or -1 for none.
	 */
	private boolean selected = false;
	private int selectedLocation = -1;
	
	//选中时地图的缩放级别
	private int lastZoomLevel = 0;
	private String flightNo;
	private String line;
	/**
	 * Formats today's date as yyyyMMdd for the status search.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	public RadarMapFlightOverlay(RadarMapActivity activity,Context ctx) {
		super(ctx);
		this.activity=activity;
		bitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.plain);
		selectedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.plain_red);
		closeBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.close);
		iconCenterX = bitmap.getWidth()/2;
		iconCenterY = bitmap.getHeight()/2;
		
		backDrawable = ctx.getResources().getDrawable(R.drawable.bubble);
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(35);
		valuePaint.setColor(Color.BLACK);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(21);
		paint.setColor(Color.BLACK);
		

		Paint.FontMetrics valueMetrics = valuePaint.getFontMetrics();
		// The absolute sum of bottom and top is taken as the line height; for example, top -38 and
		// bottom 10 give 28.
		lineAHeight = Math.abs(valueMetrics.bottom + valueMetrics.top);

		Paint.FontMetrics metrics = paint.getFontMetrics();
		lineBHeight = Math.abs(metrics.bottom + metrics.top);
	}

	/**
	 * 获得文本长度
	 */
	private static float measureText(String value, Paint paint) {
		// Sums per-character widths from getTextWidths, so an empty string gives 0. A null value
		// throws, so flightNo and line must already be set, which the tap handler does whenever it
		// selects a plane.
		float[] ws = new float[value.length()];
		paint.getTextWidths(value, ws);
		float w = 0;
		for (int i = 0; i < ws.length; i++) {
			w = w + ws[i];
		}
		return w;
	}
	@Override
	protected final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		MapView.Projection projection = mapView
				.getProjection();
		
		// A zoom change moves the planes away from the bubble position stored in temp, so the
		// selection is dropped.
		if(lastZoomLevel!=mapView.getZoomLevel()){
			selectedLocation =-1;
			selected = false;
		}
		
		for (int i = 0; i < activity.list.size(); i++) {
			projection.toMapPixels(activity.geoPoints.get(i), point);
			
			S2cRadarPosition sub = activity.list.get(i);
			//绘制飞机图标
			if(selectedLocation!=i){
				if(sub.getVec()!=null){
					try {
						 matrix.setRotate(Float.parseFloat(sub.getVec()), iconCenterX,
								 iconCenterY);
					} catch (Exception e) {
						matrix.reset();
					}
	            
					matrix.postTranslate(point.x -iconCenterX, point.y -
							iconCenterY);
				}else{
					matrix.setTranslate(point.x -iconCenterX, point.y -
							iconCenterY);
				}
				
				canvas.drawBitmap(bitmap, matrix, null);	
			}else{
				
				// Uses the same placement for the selected plane, pivoting on the red icon's own
				// centre.
				if(sub.getVec()!=null){
					try {
						 matrix.setRotate(Float.parseFloat(sub.getVec()), selectedBitmap.getWidth()/2,
								 selectedBitmap.getHeight()/2);
					} catch (Exception e) {
						matrix.reset();
					}
					matrix.postTranslate(point.x - selectedBitmap.getWidth()/2, point.y -
							selectedBitmap.getHeight()/2);
				}else{
					matrix.setTranslate(point.x - selectedBitmap.getWidth()/2, point.y -
							selectedBitmap.getHeight()/2);
				}
				
				canvas.drawBitmap(selectedBitmap, matrix, null);
			}
			
		
		}
		
		//绘制气泡
		if (selectedLocation >= 0) {
			float lineAlength = measureText(flightNo, valuePaint);
			float lineBlength = measureText(line, paint);
			float contentWidth = Math.max(lineAlength, lineBlength) + 10;
			float width = Math.max(backDrawable.getMinimumWidth(), contentWidth
					+ 60);
			float height = Math.max(
					(lineAHeight + lineBHeight + 42),
					backDrawable.getMinimumHeight());
			height = height + 30;
			width = width + 10;
			bwidth = (int) width / 2;
			bheight = (int) height;
			Bitmap localBitmap = Bitmap.createBitmap((int) (width),
					(int) (height), Bitmap.Config.ARGB_8888);
			backDrawable.setBounds(0, 0, (int) width, (int) height);
			Canvas c = new Canvas(localBitmap);
			backDrawable.draw(c);
			// The flight number sits at x 30 with its baseline at lineAHeight plus 14; the route
			// line goes 14 below that plus its own height.
			c.drawText(flightNo, 30, lineAHeight + 14, valuePaint);
			
			c.drawText(line, 30, lineAHeight + lineBHeight + 28, paint);
			
			//退出图标
			c.drawBitmap(closeBitmap, width - closeBitmap.getWidth() - 10, (height -
					closeBitmap.getHeight())/2-15, null);
			
			c.save(Canvas.ALL_SAVE_FLAG);
			c.restore();
			// The bubble is centred horizontally on temp with its bottom edge at temp, matching
			// the tap rectangle built from bwidth and bheight. The bitmap is recycled once it has
			// been copied onto the map canvas.
			canvas.drawBitmap(localBitmap,
					temp.x - localBitmap.getWidth() / 2,
					temp.y - localBitmap.getHeight(), valuePaint);
			localBitmap.recycle();
		}
		
	}
	
	/**
	 * 滑动时取消选中
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY, MapView view) {
		// Both selected and selectedLocation are cleared.
		selected = false;
		selectedLocation = -1;
		return super.onFling(e1, e2, velocityX, velocityY, view);
	}
	/**
	 * 点击事件
	 */
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		MapView.Projection projection = mapView
				.getProjection();
		// Converts the screen tap into the same map pixel space that toMapPixels gives, so it can
		// be compared with temp and with plane positions.
		projection.fromMapPixels((int) event.getX(), (int) event.getY(), touchPoint);
		if (selected) {
			// The bubble area spans bwidth on either side of temp and bheight above it.
			Rect rect = new Rect(temp.x - bwidth, temp.y - bheight, temp.x
					+ bwidth, temp.y);
			//判断是否点中气泡
			if (rect.contains(touchPoint.x, touchPoint.y)) {
				selectedLocation = -1;
				selected = false;
				
				// Uses the flight stored at selection time, today's date as yyyyMMdd, and the
				// departure and destination codes.
				RadarMapActivity.searchFlightStatus(activity, flight.getFlightno(), dateFormat.format(new Date()), flight.getAdept(), flight.getAdest());
				return true;
			}
		}
		
		// A hit box the size of a normal icon, centred on the tap; a plane is hit when its point
		// lies within iconCenterX and iconCenterY of the tap.
		Rect rect = new Rect(touchPoint.x - iconCenterX, touchPoint.y
				- iconCenterY, touchPoint.x + iconCenterX, touchPoint.y
				+ iconCenterY);
		
		//判断是否点中飞机，以切换到真实飞机图标
		for (int i = 0; i < activity.geoPoints.size(); i++) {
			// The first hit in list order wins, and its position is left in temp, where it then
			// anchors the bubble.
			projection.toMapPixels((IGeoPoint) activity.geoPoints.get(i), temp);
			if (rect.contains(temp.x,temp.y)) {
				AirportDataStore.getInstance(activity.getApplicationContext());
				flight = activity.list.get(i);
				// Only flights with both a departure and a destination code can be selected;
				// hitting any other plane clears the selection.
				if (!TextUtils.isEmpty(flight.getAdept()) && !TextUtils.isEmpty(flight.getAdest())) {
					selected = true;
					selectedLocation = i;
					lastZoomLevel = mapView.getZoomLevel();
					// Falls back to the raw code when the store has no city name for it, so the
					// line shows codes for unknown airports.
					String depName = AirportDataStore.getCityNameByCode(flight.getAdept());
					if(depName==null)depName = flight.getAdept();
					String destName = AirportDataStore.getCityNameByCode(flight.getAdest());
					if(destName==null)destName = flight.getAdest();
					
					line = depName.concat("-").concat(destName);
					flightNo = flight.getFlightno();
					mapView.postInvalidate();
					return true;
				}
				selectedLocation = -1;
				selected = false;
				mapView.postInvalidate();
				return true;
			}
		}

		// A tap on empty map clears the selection; every path returns true, so the tap is always
		// consumed.
		selectedLocation = -1;
		selected = false;
		mapView.postInvalidate();
		return true;
	}
}
