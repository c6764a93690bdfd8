package com.norsabex.android.msky.img.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片裁剪控件: shows a picture fitted into the view with a square frame over it. Dragging inside
 * the frame moves it, dragging a corner resizes it; getCroppedImage cuts the framed part out of the
 * picture at its own resolution.
 */
public class CropImageView extends View {

	/** Touch slop around a corner, in pixels, that starts a resize. */
	private static final int CORNER_TOUCH = 48;
	/** Smallest frame side on screen, in pixels. */
	private static final int MIN_FRAME = 60;

	private Bitmap bitmap;
	/** Where the picture is drawn in the view. */
	private final RectF imageRect = new RectF();
	/** The crop frame, in view coordinates, always inside imageRect. */
	private final RectF frameRect = new RectF();

	private Paint bitmapPaint;
	private Paint shadePaint;
	private Paint framePaint;

	private boolean moving;
	private boolean resizing;
	/** The corner opposite the one being dragged, fixed while resizing. */
	private float anchorX;
	private float anchorY;
	private float lastX;
	private float lastY;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 初始化画笔
	 */
	public void init() {
		bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		shadePaint = new Paint();
		shadePaint.setColor(0x99000000);
		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
	}

	/**
	 * 设置要裁剪的图片
	 */
	public void setImage(Bitmap bm) {
		bitmap = bm;
		layoutImage(getWidth(), getHeight());
		invalidate();
	}

	/**
	 * 按照照片的EXIF方向旋转后设置图片
	 */
	public void setImageWithExif(Bitmap bm, ExifInterface exif) {
		int degrees = 0;
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			break;
		}
		if (bm != null && degrees != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		}
		setImage(bm);
	}

	/**
	 * 获取裁剪后的图片
	 */
	public Bitmap getCroppedImage() {
		if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
			return bitmap;
		}
		float scale = bitmap.getWidth() / imageRect.width();
		int left = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
		int top = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
		int width = clamp(Math.round(frameRect.width() * scale), 1, bitmap.getWidth() - left);
		int height = clamp(Math.round(frameRect.height() * scale), 1, bitmap.getHeight() - top);
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Fits the picture into the view and puts a square frame, 80% of its shorter side, in the
	 * middle.
	 */
	private void layoutImage(int viewWidth, int viewHeight) {
		if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
			imageRect.setEmpty();
			frameRect.setEmpty();
			return;
		}
		float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
		float width = bitmap.getWidth() * scale;
		float height = bitmap.getHeight() * scale;
		float left = (viewWidth - width) / 2;
		float top = (viewHeight - height) / 2;
		imageRect.set(left, top, left + width, top + height);
		float side = Math.min(width, height) * 0.8f;
		frameRect.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
				imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || imageRect.isEmpty() || bitmapPaint == null) {
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
		// darken what lies outside the frame
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, shadePaint);
		canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
		canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, shadePaint);
		canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, shadePaint);
		canvas.drawRect(frameRect, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null || frameRect.isEmpty()) {
			return super.onTouchEvent(event);
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			resizing = startResize(x, y);
			moving = !resizing && frameRect.contains(x, y);
			lastX = x;
			lastY = y;
			return resizing || moving;
		case MotionEvent.ACTION_MOVE:
			if (resizing) {
				resizeTo(x, y);
			} else if (moving) {
				moveBy(x - lastX, y - lastY);
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			moving = false;
			resizing = false;
			return true;
		default:
			return true;
		}
	}

	/** Picks the corner under the finger, if any, and fixes the opposite one. */
	private boolean startResize(float x, float y) {
		boolean nearLeft = Math.abs(x - frameRect.left) < CORNER_TOUCH;
		boolean nearRight = Math.abs(x - frameRect.right) < CORNER_TOUCH;
		boolean nearTop = Math.abs(y - frameRect.top) < CORNER_TOUCH;
		boolean nearBottom = Math.abs(y - frameRect.bottom) < CORNER_TOUCH;
		if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
			anchorX = nearLeft ? frameRect.right : frameRect.left;
			anchorY = nearTop ? frameRect.bottom : frameRect.top;
			return true;
		}
		return false;
	}

	/** Keeps the frame square, on the anchor, and inside the picture. */
	private void resizeTo(float x, float y) {
		float dirX = x < anchorX ? -1 : 1;
		float dirY = y < anchorY ? -1 : 1;
		float maxX = dirX < 0 ? anchorX - imageRect.left : imageRect.right - anchorX;
		float maxY = dirY < 0 ? anchorY - imageRect.top : imageRect.bottom - anchorY;
		float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
		side = Math.min(side, Math.min(maxX, maxY));
		side = Math.max(side, Math.min(MIN_FRAME, Math.min(maxX, maxY)));
		float endX = anchorX + dirX * side;
		float endY = anchorY + dirY * side;
		frameRect.set(Math.min(anchorX, endX), Math.min(anchorY, endY), Math.max(anchorX, endX),
				Math.max(anchorY, endY));
	}

	private void moveBy(float dx, float dy) {
		dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
		dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
		frameRect.offset(dx, dy);
	}
}
