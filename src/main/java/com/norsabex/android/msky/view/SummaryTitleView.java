/*
 * Shows a percentage string in bold red between two horizontally centered bitmaps, a top image at
 * y 0 and a bottom image at y 35. onMeasure sizes the view to fit both bitmaps within the parent's
 * limits. setPercent swaps the text and measures its width again so onDraw can center it.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.util.StringUtils;

public class SummaryTitleView extends View {

    private String percentText = "0%";
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    private TextPaint textPaint;
    /**
     * Static and rewritten to 6 dp by every constructor; onDraw shifts the text left by this
     * amount.
     */
    private static int textOffset = 0;
    private float textWidth;
    private float textHeight;
    private float textSize;
    private int contentHeight;
    public SummaryTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        SummaryTitleView.textOffset = StringUtils.dpToPx(context, 6.0F);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Norsabex);
        this.textSize = a.getDimension(10, 60F);
        a.recycle();
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(0xfffb5d49);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setFakeBoldText(true);
        // Measured here for "0%"; setPercent measures again for each new string.
        this.textWidth = this.textPaint.measureText(this.percentText);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // abs(bottom + top) serves as the text height used to place the baseline.
        this.textHeight = Math.abs(fm.bottom + fm.top);
        this.topBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.summary_title_top);
        this.bottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.summary_title_bottom);
    }
    /**
     * EXACTLY returns the spec size, AT_MOST returns the smaller of content and spec size, and any
     * other mode returns the content size. Example: AT_MOST 300 with content 200 gives 200.
     */
    private static int resolveMeasuredSize(final int measureSpec, final int contentSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
        case MeasureSpec.EXACTLY:
            return size;
        case MeasureSpec.AT_MOST:
            if (contentSize >= size) {
                return size;
            }
            else {
                return contentSize;
            }
        default:
            return contentSize;
        }
        
    }
    public final void setPercent(final String percent) {
        this.percentText = percent;
        this.textWidth = this.textPaint.measureText(this.percentText);
        invalidate();
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(this.topBitmap, (getWidth() - this.topBitmap.getWidth()) / 2, 0, null);
        // The baseline is the top bitmap's height minus the text height, halved, plus 40 px.
        float textY = (this.topBitmap.getHeight() - this.textHeight) / 2 + 40;
        // Centered on the view's width, then shifted left by textOffset.
        float textX = (getWidth() - this.textWidth) / 2 - textOffset;
        canvas.drawText(this.percentText, textX, textY, this.textPaint);
        // Drawn after the text, so the bottom bitmap covers any part of the text it overlaps.
        canvas.drawBitmap(this.bottomBitmap, (getWidth() - this.bottomBitmap.getWidth()) / 2, 35, null);
    }
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int contentWidth = this.topBitmap.getWidth() > this.bottomBitmap.getWidth() ? this.topBitmap.getWidth() : this.bottomBitmap.getWidth();
        // The height is whichever is taller: the top bitmap, or the bottom bitmap plus its 35 px
        // offset.
        this.contentHeight = this.topBitmap.getHeight() > this.bottomBitmap.getHeight() + 35 ? this.topBitmap.getHeight() : this.bottomBitmap.getHeight() + 35;
        setMeasuredDimension(
            resolveMeasuredSize(widthMeasureSpec, contentWidth),
            resolveMeasuredSize(heightMeasureSpec, this.contentHeight));
    }
}
