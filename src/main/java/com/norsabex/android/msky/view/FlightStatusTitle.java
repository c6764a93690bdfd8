/*
 * Draws a half-circle flight-progress gauge: a grey 180-degree track with a title inside it. For
 * the titles "起飞" and "到达" it also plays a staged, time-driven animation: a gradient progress arc
 * grows with a moving plane icon, then a leader line and label appear at the track's left end,
 * then a second leader and label appear at the progress point, and finally a thin outer arc
 * sweeps. onLayout computes arcBounds, outerBounds, radius and the points at the current angle.
 * setStatus recomputes those points and restarts the clock. onDraw works out the current stage
 * from the time since startTime alone and keeps calling invalidate until every stage has ended.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norsabex.android.msky.app.pro.R;

public class FlightStatusTitle extends View {
	/**
	 * Length in pixels of each leader line from the track to a label dot; it is also reserved in
	 * the layout margins.
	 */
	private static int arrowLength=40;
	private static int dotRadius=4;
	/**
	 * Progress as degrees along the half circle, 180 * progress: 0 is the left end of the track
	 * and 90 is its top, because points use centre minus r·cos and centre minus r·sin.
	 */
	private float angle;
	private float radius;
	private String title="未知";
	/**
	 * Points at the current angle: startPoint is on the track's centre line, where the plane sits;
	 * innerPoint is on the outer edge of the stroke; endPoint is arrowLength further out, where
	 * the end-label dot goes.
	 */
	private PointF startPoint;
	private PointF innerPoint;
	private PointF endPoint;
	private RectF arcBounds;
	private float strokeWidth = 20f;
	private Paint arcPaint;
	private Paint progressPaint;
	private Paint thinPaint;
	private TextPaint titlePaint;
	private TextPaint labelPaint;

	private Paint dotPaint;

	private Matrix matrix;

	private Bitmap startIcon;

	private Bitmap planeIcon;

	private String startLabel;

	private String endLabel;

	public FlightStatusTitle(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Builds every paint and decodes both icons; labelWidth and textBaseline are computed here and
	 * used by onLayout margins and label placement, so both constructors run this first.
	 */
	private void initPaints() {

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStrokeCap(Paint.Cap.ROUND); // 线冒样式
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(0xffd0d3d7);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);

		thinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		thinPaint.setStyle(Paint.Style.STROKE);
		thinPaint.setStrokeWidth(strokeWidth / 2);
		thinPaint.setColor(0xffd2ebc0);

		labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(0xff5b829e);
		labelPaint.setTextSize(24f);

		dotPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(0xff009e00);
		dotPaint.setStrokeWidth(1);

		titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
		titlePaint.setColor(0xff272b2f);
		titlePaint.setStrokeWidth(1);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		
		labelWidth = labelPaint.measureText("00:00");
		
		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		// Rough text height used to centre labels on a point, with the baseline placed half of it
		// below the point; e.g. ascent -22 and bottom 6 give 16.
		textBaseline=Math.abs(fm.bottom+fm.ascent);
		matrix = new Matrix();
		startIcon = BitmapFactory.decodeResource(getResources(), R.drawable.startlocation_ygh);
		planeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.plane_ygh);

	}

	/**
	 * Draws the start icon (nudged 5 px down) and the plane at startPoint; the plane is rotated
	 * angle - 90 degrees about its own centre, so it is unrotated at the top of the arc, then
	 * moved so its centre lands on the point.
	 */
	private void drawPlane(Canvas canvas) {
		matrix.setTranslate(startPoint.x - startIcon.getWidth()/2, startPoint.y - startIcon.getHeight() / 2+5);
		canvas.drawBitmap(startIcon, matrix, null);
		matrix.setRotate(angle - 90, planeIcon.getWidth() / 2, planeIcon.getHeight() / 2);
		matrix.postTranslate(startPoint.x - planeIcon.getWidth()/2, startPoint.y - planeIcon.getHeight() / 2);
		canvas.drawBitmap(planeIcon, matrix, null);
	}

	/**
	 * Draws a dot arrowLength left of the track's left end, grows a line from it toward the track
	 * during the arrowDuration window that follows animDuration, then draws the full line and
	 * startLabel. It returns true while the line is still growing. An empty startLabel draws
	 * nothing and sets arrowDuration to 0, which removes this stage from the timing of the later
	 * stages.
	 */
	private boolean drawStartLabel(Canvas canvas, long currentTime) {
		boolean animating=false;
		if (TextUtils.isEmpty(startLabel)) {
			arrowDuration = 0;
		}else{
			arrowDuration= 500;
			canvas.drawCircle(arcBounds.left - strokeWidth / 2-arrowLength, arcBounds.centerY(), dotRadius, dotPaint);
			
			if (currentTime - startTime < animDuration + arrowDuration) {
				animating=true;
				// Elapsed share of the arrow window times arrowLength; e.g. 250 ms into a 500 ms
				// window gives 20 px. Callers reach this only once elapsed time is at least
				// animDuration, so the value is not negative.
				float startLength = (float) (currentTime - startTime - animDuration) / arrowDuration * arrowLength;
				canvas.drawLine(arcBounds.left - strokeWidth / 2-arrowLength, arcBounds.centerY(), arcBounds.left - strokeWidth / 2-arrowLength + startLength, arcBounds.centerY(), dotPaint);
			}else {
				
				// 绘制实线  
				canvas.drawLine(arcBounds.left - strokeWidth / 2, arcBounds.centerY(), arcBounds.left - strokeWidth / 2-arrowLength, arcBounds.centerY(), dotPaint);
				// Right-aligns the label against the dot: its left edge sits labelWidth plus two
				// dot radii left of the dot.
				canvas.drawText(startLabel, arcBounds.left - strokeWidth / 2-arrowLength-dotRadius*2-labelWidth, (float) (arcBounds.centerY()+textBaseline/2f), labelPaint);
			}
		}
		return animating;
	}

	public FlightStatusTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Reads arcBounds and radius, so it needs a completed layout; resetting startTime replays the
	 * whole staged animation from the arc growth.
	 */
	public final void setStatus(String startLabel,String endLabel,float progress) {
		this.startLabel=startLabel;
		this.endLabel=endLabel;
		this.progress=progress;
		angle = 180 * progress;
		
		// Arc growth gets a share of riseDuration equal to progress; e.g. progress 0.25 gives 500
		// of the 2000 ms.
		animDuration = (int) (riseDuration * progress);
		startPoint = new PointF((float) (arcBounds.centerX() - radius * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - radius * Math.sin(angle * Math.PI / 180)));
		// r grows from the stroke centre by half the stroke width to reach the outer edge, then by
		// arrowLength to reach the label dot.
		float r = (radius + strokeWidth / 2);
		innerPoint = new PointF((float) (arcBounds.centerX() - r * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - r * Math.sin(angle * Math.PI / 180)));
		r += arrowLength;
		endPoint = new PointF((float) (arcBounds.centerX() - r * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - r * Math.sin(angle * Math.PI / 180)));

		startTime = System.currentTimeMillis();
		invalidate();
	}

	private float progress;

	/**
	 * Stage lengths in ms: arc growth (scaled by progress), start leader, end leader, outer thin
	 * arc; the two leader durations are reset to 0 or 500 while drawing, depending on whether
	 * their label shows.
	 */
	private  int riseDuration = 2000;
	private  int arrowDuration = 500;
	private  int endArrowDuration=500;
	private  int finalDuration = 1000;

	private int animDuration;

	private long startTime;
	private double textBaseline;
	private float labelWidth;

	private RectF outerBounds;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centred on the arc centre and raised by 15% of the radius, since (bottom - top) / 2 is
		// the radius.
		canvas.drawText(title, arcBounds.centerX(), (float) (arcBounds.centerY()-(arcBounds.bottom-arcBounds.top)/2f*0.15), titlePaint);
		// 绘制轨迹灰色底
		canvas.drawArc(arcBounds, 180, 180, false, arcPaint);
		/*当前时间*/
		long currentTime = System.currentTimeMillis();
		// Any other title skips arc growth: animDuration is forced to 0 and only the grey track
		// and the start leader are drawn.
		if (title.equals("起飞") ||title.equals("到达")) {
			/*动画时间*/
			animDuration = (int) (riseDuration * progress);
			// 绘制进度条
			boolean animating = false;

			if (currentTime - startTime < animDuration) {
				// 绘制增长进度条
				animating = true;
				// The sweep grows at 180 degrees per riseDuration whatever the progress and is
				// clamped to angle; e.g. at 1000 ms it is 90 degrees. Because animDuration is
				// riseDuration * progress, growth ends just as the sweep reaches angle.
				float sweepAngle = (float) (currentTime - startTime) / riseDuration * 180;
				if (sweepAngle > angle) {
					sweepAngle = angle;
				}
				canvas.drawArc(arcBounds, 180, sweepAngle, false, progressPaint);

				// The plane follows the tip of the growing arc, using the same angle convention as
				// startPoint.
				float startx = (float) (arcBounds.centerX() - radius * Math.cos(sweepAngle * Math.PI / 180));
				float starty = (float) (arcBounds.centerY() - radius * Math.sin(sweepAngle * Math.PI / 180));

				matrix.setTranslate(startx - startIcon.getWidth()/2, starty - startIcon.getHeight() / 2+5);
				canvas.drawBitmap(startIcon, matrix, null);
				matrix.setRotate(sweepAngle - 90, planeIcon.getWidth() / 2, planeIcon.getHeight() / 2);
				matrix.postTranslate(startx - planeIcon.getWidth()/2, starty - planeIcon.getHeight() / 2);
				canvas.drawBitmap(planeIcon, matrix, null);

			} else {
				// 绘制进度
				canvas.drawArc(arcBounds, 180, angle, false, progressPaint);
			}
			// Each stage returns right after invalidate, so later stages start only when earlier
			// ones are done; the plane has already been drawn at the moving tip.
			if (animating) {
				invalidate();
				return;
			}
			
			if (drawStartLabel(canvas, currentTime)) {
				drawPlane(canvas);
				invalidate();
				return;
			}
			
			boolean animating2=false;
			if (TextUtils.isEmpty(endLabel)) {
				endArrowDuration=0;
			}else{
				// Below 0.1 progress the end leader is skipped, and an endArrowDuration of 0 drops
				// that stage from the later timing.
				if (progress<0.1) {
					endArrowDuration=0;
				}else{
					endArrowDuration= 500;
					canvas.drawCircle(endPoint.x, endPoint.y, dotRadius, dotPaint);
					if (currentTime - startTime < animDuration + arrowDuration+endArrowDuration) {
						animating2=true;
						// The line grows inward from the dot at endPoint: endLength goes from 0 to
						// arrowLength over the window, and r shrinks from the dot's distance by
						// that amount.
						float endLength = (float) (currentTime - startTime - animDuration-arrowDuration) / endArrowDuration * arrowLength;
						float r = (radius + strokeWidth / 2 + arrowLength - endLength);
						float endx = (float) (arcBounds.centerX() - r * Math.cos(angle * Math.PI / 180));
						float endy = (float) (arcBounds.centerY() - r * Math.sin(angle * Math.PI / 180));
						canvas.drawLine(endPoint.x, endPoint.y, endx, endy, dotPaint);
					} else {
						// 绘制实线 
						canvas.drawLine(innerPoint.x, innerPoint.y, endPoint.x, endPoint.y, dotPaint);
						// Before the top of the arc (progress under 0.5) the label goes left of
						// the dot; otherwise it goes to the right.
						if (progress<0.5) {
							canvas.drawText(endLabel, endPoint.x-dotRadius-labelWidth, (float) (endPoint.y+textBaseline/2f), labelPaint);
						}else{
							canvas.drawText(endLabel, endPoint.x+dotRadius, (float) (endPoint.y+textBaseline/2f), labelPaint);
						}
					}
				}
			}
				
			if (animating2) {
				drawPlane(canvas);
				invalidate();
				return;
			}

			if (progress<0.1) {
				animating = false;
			}else{
				// The final stage sweeps the thin arc at 180 degrees per finalDuration, clamped to
				// angle, so smaller angles reach their end early and hold until the 1000 ms have
				// passed.
				if (currentTime - startTime < animDuration+arrowDuration+endArrowDuration + finalDuration) {
					animating = true;
					float sweepAngle = (float) (currentTime - startTime - animDuration-arrowDuration-endArrowDuration) / finalDuration * 180;
					if (sweepAngle > angle) {
						sweepAngle = angle;
					}
					canvas.drawArc(outerBounds, 180, sweepAngle, false, thinPaint);
				} else {
					canvas.drawArc(outerBounds, 180, angle, false, thinPaint);
				}
			}
			if (animating) {
				drawPlane(canvas);
				invalidate();
				return;
			}
			// All stages are done: the plane is drawn once at its final point and redraws stop.
			drawPlane(canvas);
			
		} else {
			animDuration=0;
			if (drawStartLabel(canvas, currentTime)) {
				invalidate();
			}
			return;
		}

	}

	/**
	 * Fits a square arc box to the width minus room for two labels, two strokes, two leaders and
	 * dots, and caps it by a height limit. The limit is based on twice the height because only the
	 * top half of the circle is drawn. The box is centred horizontally and pushed down by leader,
	 * dot and text height so the dot above the top of the arc fits.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		/*View的宽度*/
		int width=getMeasuredWidth();
		/*View的高度*/
        int height=getMeasuredHeight();
		int size = (int) (width-labelWidth*2);
		size=(int) (size-(strokeWidth/2+strokeWidth/2)*2);
		size=Math.min(size-arrowLength*2-dotRadius*2,  (int)((int)(height*2-2*strokeWidth-strokeWidth*3-startIcon.getHeight()/2)-textBaseline-arrowLength-dotRadius));
		int marginLeft = (width - size) / 2;
		int marginTop = (int) (arrowLength+dotRadius+textBaseline);
		arcBounds = new RectF(marginLeft, marginTop, marginLeft + size, marginTop + size);
		// Three quarters of a stroke outside the track's centre line: with a 20 px stroke it is 15
		// px out, so the 10 px thin stroke spans from the track's outer edge to 20 px beyond its
		// centre line.
		outerBounds = new RectF(arcBounds.left - strokeWidth / 4 * 3, arcBounds.top - strokeWidth / 4 * 3, arcBounds.right + strokeWidth / 4 * 3, arcBounds.bottom + strokeWidth / 4 * 3);
		radius = (arcBounds.right - arcBounds.left) / 2;
		
		startPoint = new PointF((float) (arcBounds.centerX() - radius * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - radius * Math.sin(angle * Math.PI / 180)));
		float r = (radius + strokeWidth / 2);
		innerPoint = new PointF((float) (arcBounds.centerX() - r * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - r * Math.sin(angle * Math.PI / 180)));
		r += arrowLength;
		endPoint = new PointF((float) (arcBounds.centerX() - r * Math.cos(angle * Math.PI / 180)), (float) (arcBounds.centerY() - r * Math.sin(angle * Math.PI / 180)));
		LinearGradient gradient = new LinearGradient(arcBounds.left, 0, arcBounds.right, 0, 0xff76bc55, 0xff32eb13, Shader.TileMode.MIRROR);
		
		progressPaint.setShader(gradient);

		// Title size follows the arc: 17% of its diameter.
		titlePaint.setTextSize((float) ((arcBounds.right-arcBounds.left)*0.17));
		
	}

}
