package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.norsabex.android.msky.util.gesture.MosaicTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mosaic brush editor. The picture is shown fitted and centred; finger strokes are painted onto a
 * copy of it with the mosaic paint (whose shader is in picture pixels), brushWidth screen pixels
 * wide. Two fingers zoom and pan (MosaicTouchListener). Strokes are kept so the last can be
 * undone.
 */
public class MosaicView extends View {

	private static final float MAX_ZOOM = 4f;

	/** Brush width in screen pixels. */
	public int brushWidth = 40;
	/** Shows a circle of the brush size in the middle of the view. */
	public boolean showBrushPreview;

	private Bitmap sourceBitmap;
	private Bitmap workBitmap;
	private Canvas workCanvas;
	private Paint mosaicPaint;
	private final List<Path> strokePaths = new ArrayList<Path>();
	private final List<Paint> strokePaints = new ArrayList<Paint>();
	private Path currentPath;
	private Paint currentPaint;
	private float lastX;
	private float lastY;
	private boolean drawing;
	private boolean zooming;
	private float zoomCenterX;
	private float zoomCenterY;

	private final Matrix displayMatrix = new Matrix();
	private final Matrix inverseMatrix = new Matrix();
	private float fitScale = 1f;
	private int imageWidth;
	private int imageHeight;
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MosaicView(Context context) {
		this(context, null);
	}

	public MosaicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		previewPaint.setStyle(Paint.Style.STROKE);
		previewPaint.setStrokeWidth(2);
		previewPaint.setColor(0xFFFFFFFF);
		setOnTouchListener(new MosaicTouchListener(this));
	}

	public final void setSourceBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		if (workBitmap != null && workBitmap != bitmap)
			workBitmap.recycle();
		workBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		workCanvas = new Canvas(workBitmap);
		strokePaths.clear();
		strokePaints.clear();
		fitToView();
		invalidate();
	}

	public final void setMosaicPaint(Paint paint) {
		this.mosaicPaint = paint;
	}

	public final void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	public final void setZooming(boolean zooming) {
		this.zooming = zooming;
	}

	public final void setZoomCenter(float x, float y) {
		zoomCenterX = x;
		zoomCenterY = y;
	}

	/**
	 * Scales about (x, y), kept between the fitted size and MAX_ZOOM times it.
	 */
	public final void zoom(float x, float y, float scale) {
		float current = currentScale();
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, current * scale));
		if (current > 0 && target != current) {
			displayMatrix.postScale(target / current, target / current, x, y);
			invalidate();
		}
	}

	public final void pan(float dx, float dy) {
		displayMatrix.postTranslate(dx, dy);
		invalidate();
	}

	private float currentScale() {
		float[] values = new float[9];
		displayMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private float[] toImage(float x, float y) {
		displayMatrix.invert(inverseMatrix);
		float[] point = { x, y };
		inverseMatrix.mapPoints(point);
		return point;
	}

	public final void touchStart(float x, float y) {
		if (workCanvas == null || mosaicPaint == null)
			return;
		showBrushPreview = false;
		float[] p = toImage(x, y);
		currentPaint = new Paint(mosaicPaint);
		currentPaint.setStyle(Paint.Style.STROKE);
		currentPaint.setStrokeJoin(Paint.Join.ROUND);
		currentPaint.setStrokeCap(Paint.Cap.ROUND);
		// The brush keeps its screen size at any zoom.
		currentPaint.setStrokeWidth(brushWidth / currentScale());
		currentPath = new Path();
		currentPath.moveTo(p[0], p[1]);
		// A tap without moving still marks a dot.
		currentPath.lineTo(p[0] + 0.1f, p[1]);
		lastX = p[0];
		lastY = p[1];
		workCanvas.drawPath(currentPath, currentPaint);
		invalidate();
	}

	public final void touchMove(float x, float y) {
		if (currentPath == null)
			return;
		float[] p = toImage(x, y);
		currentPath.quadTo(lastX, lastY, (p[0] + lastX) / 2, (p[1] + lastY) / 2);
		lastX = p[0];
		lastY = p[1];
		workCanvas.drawPath(currentPath, currentPaint);
		invalidate();
	}

	public final void touchUp() {
		if (currentPath == null)
			return;
		currentPath.lineTo(lastX, lastY);
		workCanvas.drawPath(currentPath, currentPaint);
		strokePaths.add(currentPath);
		strokePaints.add(currentPaint);
		currentPath = null;
		currentPaint = null;
		invalidate();
	}

	public final void undoLastStroke() {
		if (!strokePaths.isEmpty()) {
			strokePaths.remove(strokePaths.size() - 1);
			strokePaints.remove(strokePaints.size() - 1);
		}
	}

	/**
	 * Repaints the working copy from the picture and the kept strokes.
	 */
	public final void refreshCanvas() {
		if (workCanvas == null || sourceBitmap == null || sourceBitmap.isRecycled())
			return;
		workCanvas.drawBitmap(sourceBitmap, 0, 0, null);
		for (int i = 0; i < strokePaths.size(); i++)
			workCanvas.drawPath(strokePaths.get(i), strokePaints.get(i));
		invalidate();
	}

	/**
	 * Back to the fitted, centred picture without the brush circle, ready for a drawing-cache
	 * capture.
	 */
	public final void prepareCapture() {
		showBrushPreview = false;
		fitToView();
		destroyDrawingCache();
		invalidate();
	}

	public final void release() {
		if (workBitmap != null && !workBitmap.isRecycled())
			workBitmap.recycle();
		workBitmap = null;
		workCanvas = null;
		strokePaths.clear();
		strokePaints.clear();
	}

	public final int getViewWidth() {
		return getWidth();
	}

	public final int getViewHeight() {
		return getHeight();
	}

	/** Width of the fitted picture on screen. */
	public final int getImageWidth() {
		return imageWidth;
	}

	public final int getImageHeight() {
		return imageHeight;
	}

	private void fitToView() {
		displayMatrix.reset();
		if (sourceBitmap == null || getWidth() == 0 || getHeight() == 0)
			return;
		int bw = sourceBitmap.getWidth();
		int bh = sourceBitmap.getHeight();
		fitScale = Math.min(getWidth() / (float) bw, getHeight() / (float) bh);
		imageWidth = Math.min(getWidth(), Math.round(bw * fitScale));
		imageHeight = Math.min(getHeight(), Math.round(bh * fitScale));
		displayMatrix.postScale(fitScale, fitScale);
		displayMatrix.postTranslate((getWidth() - bw * fitScale) / 2, (getHeight() - bh * fitScale) / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToView();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (workBitmap != null && !workBitmap.isRecycled())
			canvas.drawBitmap(workBitmap, displayMatrix, bitmapPaint);
		if (showBrushPreview && !drawing && !zooming)
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushWidth / 2f, previewPaint);
	}
}
