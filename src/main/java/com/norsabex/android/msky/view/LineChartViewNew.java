/*
 * Plots up to two IntStats series as hourly points across a 0:00–24:00 axis, each filled below,
 * joined by lines, with dashed drops to the baseline and a larger dot at the selected index.
 * onLayout sets plotRect, the edge padding and a whole-pixel step per hour. updateChart needs that
 * layout: it maps both series onto one shared vertical scale, rebuilds points and square hit
 * boxes, selects the last point, notifies the listener and scrolls the enclosing
 * HorizontalScrollView. onDraw only paints the stored lists. Touches go to a GestureDetector.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.norsabex.android.msky.util.IntStats;

import java.util.ArrayList;
import java.util.List;

/**
 * 按小时（0:00 到 24:00）显示的折线图，可同时显示主、从两组数据，并在每个数据点下方画虚线。
 */
public class LineChartViewNew extends View {

	private Paint pointFillPaint;

	private Paint linePaint;

	private IntStats primaryData;

	private IntStats secondaryData;

	private TextPaint labelPaint;

	private RectF plotRect;

	private List<Point> primaryPoints = new ArrayList<Point>(25);

	/**
	 * Holds one 40-pixel-square hit box per primary point, index-aligned with primaryPoints; it is
	 * package-visible so code outside this class can read it.
	 */
	List<Rect> primaryHitRects = new ArrayList<Rect>(25);

	private List<Point> secondaryPoints = new ArrayList<Point>(25);

	List<Rect> secondaryHitRects = new ArrayList<Rect>(25);

	private GestureDetector gestureDetector;

	private float edgePadding;

	private float timeLabelWidth;
	private int hourStep;

	private float timeLabelHeight;
	OnPositionSelectedListener listener;
	/**
	 * One index is shared by both series; drawPoints enlarges the point at this index in each
	 * list.
	 */
	int selectedIndex;

	private DashPathEffect dashEffect;

	private Path path;

	private static int SELECTED_RADIUS = 10;

	private static int POINT_RADIUS = 6;
	/**
	 * Integer.MIN_VALUE means no lock. When the lock equals the current minimum, updateChart
	 * stretches the vertical range; resetLock sets it to 0.
	 */
	private int lockedMin = Integer.MIN_VALUE;

	public LineChartViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
	}

	public LineChartViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
	}

	public LineChartViewNew(Context context) {
		super(context);
		this.initPaints();
	}

	/**
	 * 画数据点，选中的点画得更大
	 */
	private void drawPoints(Canvas canvas, List<Point> points, int color) {
		// Each dot is a white filled disc with a ring stroked by linePaint, so the line beneath it
		// is covered. The selected index uses radius 10 instead of 6.
		if (points != null && points.size() > 0) {

			this.pointFillPaint.setColor(Color.WHITE);
			linePaint.setColor(color);

			for (int i = 0; i < points.size(); i++) {
				Point p = points.get(i);
				if (i == selectedIndex) {
					canvas.drawCircle(p.x, p.y, SELECTED_RADIUS,
							pointFillPaint);
					canvas.drawCircle(p.x, p.y, SELECTED_RADIUS, linePaint);
				} else {
					canvas.drawCircle(p.x, p.y, POINT_RADIUS, pointFillPaint);
					canvas.drawCircle(p.x, p.y, POINT_RADIUS, linePaint);
				}

			}
		}
	}

	/**
	 * 从每个数据点（两组数据中较高的一点）向下画虚线到绘图区底边
	 */
	private void drawDashLines(Canvas canvas, List<Point> primary,
			List<Point> secondary) {

		if (primary != null && primary.size() > 0) {
			linePaint.setColor(0xFF949FA8);
			linePaint.setPathEffect(dashEffect);

			for (int i = 0; i < primary.size(); i++) {
				float start = plotRect.bottom;
				Point primaryP = primary.get(i);

				// When both series have a point at i, the dash starts at the higher of the two
				// (smaller y), so it passes through both on its way to the bottom.
				if (secondary != null && secondary.size() >= i + 1) {
					Point secondaryP = secondary.get(i);

					start = Math.min(primaryP.y, secondaryP.y);

				} else {
					start = primaryP.y;
				}

				path.moveTo(primaryP.x, start);
				path.lineTo(primaryP.x, this.plotRect.bottom);

				canvas.drawPath(path, linePaint);
				// The path object is shared with drawFill, so it is reset after every stroke. The
				// dash effect is cleared afterwards so later linePaint drawing is solid.
				path.reset();
			}
			linePaint.setPathEffect(null);
		} else if (secondary != null && secondary.size() > 0) {
			linePaint.setColor(0xFF949FA8);
			linePaint.setPathEffect(dashEffect);
			for (int i = 0; i < secondary.size(); i++) {

				Point p = secondary.get(i);

				path.moveTo(p.x, p.y);
				path.lineTo(p.x, this.plotRect.bottom);
				canvas.drawPath(path, linePaint);

				path.reset();
			}

			linePaint.setPathEffect(null);
		}
	}

	private void drawPolyline(Canvas canvas, List<Point> points, int color) {
		if (points != null && points.size() > 0) {

			linePaint.setAlpha(0xff);
			linePaint.setColor(color);

			Point p1 = points.get(0);

			Point p2;

			for (int i = 1; i < points.size(); i++) {
				p2 = points.get(i);

				canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);

				p1 = p2;
			}
		}
	}

	private void initPaints() {
		this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3.0f);
		linePaint.setColor(0xFF95DAA5);

		this.pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pointFillPaint.setStyle(Paint.Style.FILL);
		pointFillPaint.setStrokeWidth(3.0f);

		this.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setTextSize(18);
		// 测量 00:00 的宽度
		this.timeLabelWidth = labelPaint.measureText("00:00");

		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		timeLabelHeight = Math.abs(fm.bottom + fm.ascent);

		this.dashEffect = new DashPathEffect(new float[] { 10, 3, 10, 3 }, 1);

		this.path = new Path();

		this.gestureDetector = new GestureDetector(getContext(),
				new LineChartGestureListener(this));

	}

	/**
	 * Builds a closed shape: up from the bottom under the first point, along every point, down
	 * under the last point, then back to the bottom-left corner. That corner is the start point,
	 * because the first point's x is plotRect.left.
	 */
	private void drawFill(Canvas canvas, List<Point> points, int color) {
		if (points != null && points.size() > 0) {

			pointFillPaint.setColor(color);

			Point p1 = points.get(0);

			path.moveTo(p1.x, this.plotRect.bottom);
			path.lineTo(p1.x, p1.y);

			for (int i = 1; i < points.size(); i++) {
				Point p2 = points.get(i);
				path.lineTo(p2.x, p2.y);
			}

			path.lineTo(points.get(points.size() - 1).x,
					plotRect.bottom);
			path.lineTo(plotRect.left, plotRect.bottom);
			canvas.drawPath(path, pointFillPaint);

			path.reset();
		}
	}

	public final void resetLock() {
		this.lockedMin = 0;
	}

	public final void setPrimaryData(IntStats data) {
		this.primaryData = data;
	}

	public final void setListener(OnPositionSelectedListener listener) {
		this.listener = listener;
	}

	public final void updateChart() {
		if (primaryData != null) {
			int yAxisMax;
			int yAxisMin;
			// The minimum and maximum are taken across both series, so the two series share one
			// vertical scale.
			if (secondaryData != null) {
				yAxisMax = Math.max(primaryData.getMaxValue(),
						secondaryData.getMaxValue());
				yAxisMin = Math.min(primaryData.getMinValue(),
						secondaryData.getMinValue());

			} else {
				yAxisMax = primaryData.getMaxValue();
				yAxisMin = primaryData.getMinValue();
			}
			// 最大值所在的纵坐标
			double yOffset = plotRect.top + 0.1
					* (plotRect.bottom - plotRect.top);
			double yPerInt = 0.0;
			// Mapping is y = (max - v) * yPerInt + yOffset: the maximum sits 10% down the plot and
			// the minimum 65% of the height lower. For example, plot top 10, bottom 210, max 50
			// and min 10 give yOffset 30 and yPerInt 130/40 = 3.25, so v = 10 lands at 160. When
			// the lock matches the minimum, the range is 90% and the minimum reaches the bottom
			// edge.
			double yRange = 0.65 * (plotRect.bottom - plotRect.top);

			if (lockedMin != Integer.MIN_VALUE && lockedMin == yAxisMin) {
				yRange = 0.9 * (plotRect.bottom - plotRect.top);
			}

			// With equal max and min, yPerInt stays 0 and every point sits at yOffset. That is the
			// bottom edge when locked, 65% down below the base value, 45% down below the step
			// value, and otherwise 10% down.
			if (yAxisMax == yAxisMin && lockedMin != Integer.MIN_VALUE
					&& lockedMin == yAxisMin) {
				yOffset = plotRect.bottom;
			} else if (yAxisMax == yAxisMin) {
				// 数据最大值与最小值都低于基准值的情况
				if (yAxisMax < primaryData.getBaseValue()) {
					yOffset = plotRect.top + 0.65
							* (plotRect.bottom - plotRect.top);
				} else if (yAxisMax < primaryData.getStepValue()) {
					yOffset = plotRect.top + 0.45
							* (plotRect.bottom - plotRect.top);
				}
			} else {
				yPerInt = yRange / (yAxisMax - yAxisMin);
			}

			if (primaryData != null && primaryData.size() > 0) {
				// Selects the last point, preferring the primary series, and reports it, so each
				// update moves the selection to the latest hour.
				selectedIndex = primaryData.size() - 1;
				if (listener != null) {
					listener.onPositionSelected(selectedIndex);
				}
			} else if (secondaryData != null && secondaryData.size() > 0) {
				selectedIndex = secondaryData.size() - 1;
				if (listener != null) {
					listener.onPositionSelected(selectedIndex);
				}
			}

			// 添加主数机并排版
			primaryPoints.clear();
			primaryHitRects.clear();
			for (int i = 0; i < primaryData.size(); i++) {
				Integer vP = primaryData.valueAt(i);
				Point p = new Point((int) (plotRect.left + hourStep * i),
						(int) ((yAxisMax - vP.intValue()) * yPerInt + yOffset));
				primaryPoints.add(p);

				if (i == selectedIndex) {
					// The hit box reaches SELECTED_RADIUS + 10 = 20 px on each side of the point,
					// the same for selected and unselected points.
					Rect r = new Rect(p.x - SELECTED_RADIUS - 10, p.y
							- SELECTED_RADIUS - 10, p.x + SELECTED_RADIUS + 10,
							p.y + SELECTED_RADIUS + 10);
					primaryHitRects.add(r);
					// 把最后一点滚动到界面呈现的时间轴结尾
					HorizontalScrollView v = (HorizontalScrollView) getParent()
							.getParent();
					v.scrollTo((int) (primaryPoints.get(i).x - v.getWidth() + edgePadding),
							0);
				} else {
					Rect r = new Rect(p.x - SELECTED_RADIUS - 10, p.y
							- SELECTED_RADIUS - 10, p.x + SELECTED_RADIUS + 10,
							p.y + SELECTED_RADIUS + 10);
					primaryHitRects.add(r);
				}
			}

			if (secondaryData != null) {

				this.secondaryHitRects.clear();
				this.secondaryPoints.clear();
				for (int i = 0; i < secondaryData.size(); i++) {
					Integer vS = secondaryData.valueAt(i);
					// Uses the same yAxisMax, yPerInt and yOffset as the primary series, so both
					// series share one scale.
					Point p = new Point((int) (plotRect.left + hourStep * i),
							(int) ((yAxisMax - vS.intValue()) * yPerInt
									+ yOffset));
					secondaryPoints.add(p);
					if (i == selectedIndex) {
						Rect r = new Rect(p.x - SELECTED_RADIUS - 10, p.y
								- SELECTED_RADIUS - 10, p.x + SELECTED_RADIUS
								+ 10, p.y + SELECTED_RADIUS + 10);
						secondaryHitRects.add(r);
					} else {
						Rect r = new Rect(p.x - SELECTED_RADIUS - 10, p.y
								- SELECTED_RADIUS - 10, p.x + SELECTED_RADIUS
								+ 10, p.y + SELECTED_RADIUS + 10);
						secondaryHitRects.add(r);
					}

				}
			}

		}

		this.invalidate();
	}

	public final void setSecondaryData(IntStats data) {
		this.secondaryData = data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draws 25 labels, one per hour boundary including 24:00. labelPaint is centre-aligned, so
		// each text centres on its hour's x.
		for (int i = 0; i <= 24; i++) {
			canvas.drawText(i + ":00", plotRect.left + hourStep * i,
					getHeight(), labelPaint);
		}

		// Painting order sets the layering: fills, then lines, dashes, and dots last so they cover
		// line joins. The secondary fill is painted over the primary fill.
		drawFill(canvas, primaryPoints, 0xFF95DAA6);
		drawFill(canvas, secondaryPoints, 0xFFA2DA96);
		drawPolyline(canvas, primaryPoints, 0xFF00B900);
		drawPolyline(canvas, secondaryPoints, 0xFF68B000);
		drawDashLines(canvas, primaryPoints, secondaryPoints);
		drawPoints(canvas, primaryPoints, 0xFF00B900);
		drawPoints(canvas, secondaryPoints, 0xFF68B000);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Both paints use stroke width 3, so plotPadding is 3 and edgePadding is at least 13,
		// which keeps a selected dot and half a time label inside the view.
		float plotPadding = Math.max(linePaint.getStrokeWidth(),
				pointFillPaint.getStrokeWidth());
		// 左右边距
		// 由于坐标轴上显示的时间的宽度，有可能会大于半个时间间隔
		this.edgePadding = Math.max(timeLabelWidth / 2, SELECTED_RADIUS
				+ plotPadding);

		float plotLeft = this.edgePadding;

		// 顶边
		// 为了避免圆点被图形遮挡半个，所以顶部预留半个圆点高
		float plotTop = SELECTED_RADIUS + plotPadding;

		float plotRight = right - left - edgePadding;

		float plotBottom = bottom - top - this.timeLabelHeight - SELECTED_RADIUS
				- plotPadding;

		plotRect = new RectF(plotLeft, plotTop, plotRight, plotBottom);

		// 24小时，生成25个点
		this.hourStep = (int) ((plotRect.right - plotRect.left) / 24);

	}

	@Override
	protected void onMeasure(int w, int h) {
		super.onMeasure(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Falls back to default View handling when the detector does not consume the event.
		if (gestureDetector.onTouchEvent(ev)) {
			return true;
		} else {
			return super.onTouchEvent(ev);
		}

	}

}
