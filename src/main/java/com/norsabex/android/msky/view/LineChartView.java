/*
 * Draws a seven-column line chart of signed integer values around a horizontal zero line, with
 * weekday labels along the bottom and five scale labels on the left. setData stores the values and
 * rotates the weekday labels to start from a parsed date. computeLayout runs from onLayout or from
 * a caller and derives the scale, the plot rectangle and one point per value. onDraw then paints
 * the labels, the connecting line and the dots from those fields.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineChartView extends View {
	private RectF plotRect;

	private List<Point> points;

	private int[] values;

	private Paint linePaint;

	private String[] yLabels = new String[] { "2时", "1时", "0", "-1时", "-2时" };

	private String[] xLabels = new String[] { "周一", "周二", "周三", "周四", "周五", "周六",
			"周日" };

	private float textHeight;

	private float xStep;
	private final int paddingX;

	private static int POINT_RADIUS = 7;

	private Paint axisPaint;

	private TextPaint labelPaint;
	private float yScaleMax;

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paddingX = 30;
		values = new int[] { 78, -24, 45, 32, 98, -34, 65 };
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(2);
		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setStrokeWidth(2);
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setColor(Color.BLACK);

		labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(20);
		labelPaint.setColor(Color.GRAY);

		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		// Ascent is negative, so bottom + ascent approximates the glyph height above the baseline;
		// this is used to centre labels vertically.
		textHeight = Math.abs(fm.bottom + fm.ascent);

	}

	/**
	 * Fills the labels top to bottom with n, n/2, zero and their negatives, each followed by
	 * suffix p. Callers pass 60 or an even step count, so n/2 is always exact.
	 */
	private void buildYLabels(int n, String p) {
		yLabels = new String[5];
		yLabels[0] = n + p;
		yLabels[1] = n / 2 + p;
		yLabels[2] = "0";
		yLabels[3] = "-" + yLabels[1];
		yLabels[4] = "-" + yLabels[0];

	}

	public final void computeLayout() {
		// 统计最大刻度
		int yScaleMaxSrc = -1;
		for (int i = 0; i < values.length; i++) {
			int absValue = Math.abs(values[i]);
			// 无数据
			if (absValue == 9527) {
				continue;
			}
			if (absValue > yScaleMaxSrc) {
				yScaleMaxSrc = absValue;
			}
		}

		if (yScaleMaxSrc <= 60) {
			yScaleMax = 60;
			buildYLabels(60, "分");
		} else {

			// Rounds the largest magnitude up to the next multiple of 60, then up to an even
			// number of steps so the half label stays whole. For example, 98 gives (98-38+60)/60 =
			// 2 and a scale of 120. 130 gives 3, bumped to 4, so the scale is 240. An exact 120
			// also gives 3, which becomes 4.
			int yScaleMaxStep = (yScaleMaxSrc - yScaleMaxSrc % 60 + 60) / 60;
			if (yScaleMaxStep % 2 != 0) {
				yScaleMaxStep += 1;
			}
			yScaleMax = 60 * yScaleMaxStep;
			buildYLabels(yScaleMaxStep, "时");
		}

		// The left margin is the width of the bottom label, which carries the minus sign. The top
		// leaves half a text height so the top label is not clipped, and the bottom leaves room
		// for the weekday row and the dots.
		float yWidth = labelPaint.measureText(yLabels[yLabels.length - 1]);
		plotRect = new RectF(yWidth, textHeight / 2 + 3, this.getMeasuredWidth()
				- 2, this.getMeasuredHeight() - textHeight - POINT_RADIUS * 3);

		// Seven columns span six gaps between the two inner paddings.
		xStep = (plotRect.right - plotRect.left - paddingX * 2) / 6;

		if (values != null && values.length > 0) {
			points = new ArrayList<Point>();
			for (int i = 0; i < values.length; i++) {
				// A value of exactly 9527 is drawn on the zero line. Other values are offset from
				// the centre in proportion to yScaleMax, upward for positive values and downward
				// for negative ones. For example, height 200, value 98 and scale 120 give
				// 100*98/120 ≈ 81.7, which truncates to 81 px above centre.
				if (values[i] == 9527) {
					points.add(new Point((int) (this.plotRect.left + paddingX
							+ (xStep * i)), (int) plotRect.centerY()));
				} else {
					float ylength = (plotRect.height() / 2 * Math.abs(values[i]))
							/ yScaleMax;
					float yvalue = values[i] < 0 ? plotRect.centerY() + ylength
							: plotRect.centerY() - ylength;
					Point p = new Point((int) (this.plotRect.left + paddingX
							+ (xStep * i)), (int) yvalue);

					points.add(p);
				}
			}
		}
		invalidate();
	}

	/**
	 * Replaces the values without recomputing points or invalidating, so they appear only after
	 * the next computeLayout. An unparsable string falls back to the current date. Date.getDay
	 * counts Sunday as 0 while weekLabels starts at Monday, so (x + i + 6) % 7 makes labels[0] the
	 * date's own weekday. A Wednesday (3) gives index 2 first, and the labels then run forward to
	 * the Tuesday.
	 */
	public final void setData(int[] data, String str) {

		this.values = data;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dt;
		try {
			dt = df.parse(str);
		} catch (ParseException e) {
			dt = new Date();
		}
		int x = dt.getDay();

		String[] weekLabels = new String[] { "周一", "周二", "周三", "周四", "周五", "周六",
				"周日" };
		String[] labels = new String[7];
		for (int i = 6; i >= 0; i--) {
			labels[i] = weekLabels[(x + i + 6) % 7];
		}

		xLabels = labels;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		linePaint.setColor(0xFF989898);
		// Every label is centred on its column using the width of the first label only.
		float xLabelWidth = labelPaint.measureText(xLabels[0]);

		for (int i = 0; i < xLabels.length; i++) {
			canvas.drawText(xLabels[i], plotRect.left + paddingX + xStep * i
					- xLabelWidth / 2, this.getHeight() - 2, labelPaint);
		}

		// The five y labels split the plot height into four bands, with the middle label on the
		// zero line. Adding half a text height to each baseline centres the text on its band edge.
		float yStep = (plotRect.bottom - plotRect.top) / 4;

		for (int i = 0; i < yLabels.length; i++) {
			float yLabelWidth = labelPaint.measureText(yLabels[i]);
			canvas.drawText(yLabels[i], plotRect.left - yLabelWidth, plotRect.top
					+ yStep * i + textHeight / 2, labelPaint);
		}

		if (points != null && points.size() > 0) {
			linePaint.setColor(0xFF0099FA);
			linePaint.setStrokeWidth(5);
			// Depends on plotRect and xStep from computeLayout, which onLayout runs before the
			// first draw.
			Point p1 = points.get(0);
			Point p2;
			for (int i = 1; i < points.size(); i++) {
				p2 = points.get(i);
				canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
				p1 = p2;
			}
		}

		if (points != null && points.size() > 0) {
			for (int i = 0; i < points.size(); i++) {
				Point p = points.get(i);
				canvas.drawCircle(p.x, p.y, POINT_RADIUS, linePaint);
			}

		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		computeLayout();
	}

}
