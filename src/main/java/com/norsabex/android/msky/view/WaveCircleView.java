package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import com.norsabex.android.msky.R;

/**
 * This class creates a circular view filled with a wave shader and an optional centered text.
 */
public class WaveCircleView extends View {
	
	/**
	 * Shader filling the inner circle with the wave bitmap.
	 */
	private BitmapShader shader;
	/**
	 * The radius of the outer circle.
	 */
	private int radius;
	/**
	 * Point of the center of the view.
	 */
	private Point center = new Point();
	/**
	 * Icon drawn into the wave bitmap.
	 */
	private Drawable icon;
	/**
	 * Paint to do the matrix filling background and text in
	 * this view's onDraw() method.
	 */
	private Paint fillPaint, strokePaint;
	/**
	 * The Matrix translating the wave shader.
	 */
	private Matrix shaderMatrix;
	/**
	 * The String text to draw at the middle of 
	 * the view.
	 */
	private String text;
	/**
	 * TextPaint is used to draw the center String in
	 * this view's onDraw() method.
	 */
	private TextPaint textPaint;
	/**
	 * The height of the String text.
	 */
	private float textOffset;
	/**
	 * The color of the view's background and text.
	 */
	private int color;
	/**
	 * The vertical progress of the wave.
	 */
	private float progress;

	/**
	 * The constructor of this view.
	 * 
	 * @param context Context This view is at.
	 */
	public WaveCircleView(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * The constructor of this view.
	 * 
	 * @param context Context This view is at.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 */
	public WaveCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * The constructor of this view.
	 * 
	 * @param context Context This view is at.
	 * @param attrs The attributes of the XML tag that is inflating the view.
	 * @param defStyle An attribute in the current theme that contains a
	 * reference to a style resource that supplies default values for
	 * the view. Can be 0 to not look for defaults.
	 */
	public WaveCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * To initialize the Paints, the shader Matrix and the color of the view.
	 */
	private void initPaints() {
		// 默认颜色
		color = 0xff00d116;
		shaderMatrix = new Matrix();
		// fill paint setting
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(color);
		// 抗锯齿，TextAlign为中心
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
	}

	/**
	 * To set the progress of the view.
	 * 
	 * @param progress The progress to set.
	 */
	public final void setProgress(float progress) {
		this.progress = progress;
		// This shifts the bitmap up by progress * height, so the icon line rises with progress. At
		// height 200 and progress 0.5, the icon top lands at y = 100 with white below it. It uses
		// the height at call time: before layout that is 0, and onSizeChanged recomputes the shift
		// once the size is known.
		shaderMatrix.setTranslate(0, -getHeight() * progress);
		invalidate();
	}

	/**
	 * To set this view's color ARGB.
	 * 
	 * @param mColor The new color ARGB to set.
	 */
	public final void setColor(int mColor) {
		this.color = mColor;
		invalidate();
	}

	/**
	 * To set the text String to be shown at the center of the circle.
	 * 
	 * @param mText The text String to set.
	 */
	public final void setText(String mText) {
		this.text = mText;
		invalidate();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 外圈
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(1);
		strokePaint.setColor(color);
		canvas.drawCircle(center.x, center.y, radius - 1 - 5, strokePaint);

		// wave shader
		shader.setLocalMatrix(shaderMatrix);
		// shader exists only after onSizeChanged, so that must run before the first draw. The text
		// is drawn after the wave disc, so it lies over it.
		canvas.drawCircle(center.x, center.y, radius - 1 - 2, fillPaint);

		// if has text center, draw it
		if (!TextUtils.isEmpty(text)) {
			textPaint.setTextSize(radius / 4);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// ascent is negative. Shifting the baseline by half of |bottom + ascent| below the
			// center centers the glyphs vertically.
			textOffset = Math.abs(fm.bottom + fm.ascent);
			// This white carries on to the 1px ring drawn further down. Without text, that ring
			// keeps color.
			strokePaint.setColor(Color.WHITE);
			canvas.drawText(text, center.x, center.y + textOffset / 2, textPaint);
		}

		// 最外圈圆
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1);
		canvas.drawCircle(center.x, center.y, radius - 1, strokePaint);

		// 第三圈白色圆
		strokePaint.setStrokeWidth(6);
		strokePaint.setColor(Color.WHITE);
		canvas.drawCircle(center.x, center.y, radius - 1 - 3, strokePaint);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		final int width = right - left;
		final int height = bottom - top;
		// The radius is half the smaller side, the same before and after the first draw. A
		// 200x150 view gives 75.
		radius = Math.min(width, height) / 2;
		center.x = width / 2;
		center.y = height / 2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// init wave params
		if (icon == null) {
			icon = getResources().getDrawable(R.drawable.icn_bar_fly);
		}
		int iconWidth = icon.getIntrinsicWidth();
		int iconHeight = icon.getIntrinsicHeight();
		int height = getHeight();
		// The bitmap holds `height` transparent rows, then the icon, then `height` rows of
		// translucent white. CLAMP repeats the first and last rows beyond it vertically, and
		// REPEAT tiles the icon sideways.
		Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight + height * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, height, iconWidth, height + iconHeight);
		icon.draw(canvas);
		// onDraw sets the color again before each use of strokePaint.
		strokePaint.setColor(0x75ffffff);
		canvas.drawRect(0, height + iconHeight, iconWidth, height * 2 + iconHeight, strokePaint);
		shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		fillPaint.setShader(shader);
		shaderMatrix.setTranslate(0, -height * progress);
	}
}
