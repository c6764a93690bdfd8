/*
 * Animates a ring and a percentage inside a round backdrop. The percent climbs from 0 to 100 while
 * the arc grows to a full circle, then counts back down while the arc shrinks, stopping at
 * targetPercent. start() stamps the clock and clears finished. Each redraw calls computeScroll,
 * which derives arcStart, arcSweep and percentText from the elapsed time. onDraw then paints the
 * arc, the icon and three centered text lines, and posts another redraw until finished is set. The
 * needed call order is setTargetPercent, then start.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norsabex.android.msky.app.pro.R;

public class SchedulestatisticsCenter extends View {

    /*代表圆弧的起始角度*/
    private int arcStart;
    /*代表圆弧的色彩区间*/
    private int arcSweep;
    /*代表动画时间*/
    private int durationMillis;
    /**
     * Wall-clock milliseconds recorded by start(); computeScroll measures elapsed time from it.
     */
    private long startTime;
    /*代表绘画图标的内边距*/
    private int bitmapInset = 28;
    /*代表绘画的环的内边距*/
    private int ringInset;
    /*代表系统所给出的环的画刷*/
    private Paint ringPaint;
    /*代表系统所给出的文本画刷*/
    private TextPaint textPaint;
    /*绘画的内容*/
    private Bitmap iconBitmap;
    private Rect iconSrcRect;
    private float percentTextSize;
    private float labelTextSize;
    private int strokeWidth;
    private String overText = "超过";
    private String percentText = "0%";
    private double textHeight;
    private String usersText = "的用户";
    /**
     * Starts true so computeScroll and onDraw do no animation work until start() clears it.
     */
    private boolean finished = true;
    /**
     * Percent the count settles on; set it before start(), since computeScroll compares against it
     * on every frame of the second half.
     */
    private int targetPercent;
    /**
     * Sums the per-character advances from getTextWidths at the paint's current size, so the
     * result depends on which size onDraw set just before calling it.
     */
    private float measureText(final String text) {
        float[] widths = new float[text.length()];
        textPaint.getTextWidths(text, widths);
        float width = 0;

        for (int i = 0; i < widths.length; i++) {
            width += widths[i];
        }
        return width;
    }
    public SchedulestatisticsCenter(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index from the Norsabex styleable, each with a pixel default used
        // when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Norsabex);
        this.durationMillis = 3000;
        this.ringInset = a.getDimensionPixelSize(14, 16);
        this.bitmapInset = a.getDimensionPixelSize(15, 28);
        this.labelTextSize = a.getDimension(10, 20.0F);
        this.percentTextSize = a.getDimension(16, 38.0F);
        this.strokeWidth = a.getDimensionPixelSize(17, 25);
        a.recycle();
        this.setBackgroundResource(R.drawable.schedulestatistics_center_bg);
        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(0xffffb400);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(strokeWidth);
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(0xffffb400);
        this.textPaint.setTextSize(percentTextSize);
        this.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.schedulestatistics_center_icon);
        // The source rectangle spans the whole icon, so drawBitmap scales all of it into the inset
        // destination box.
        this.iconSrcRect = new Rect(0, 0, this.iconBitmap.getWidth(), this.iconBitmap.getHeight());
    }
    /**
     * Resets the clock and posts a redraw; the redraw triggers computeScroll, which keeps posting
     * until finished turns true again.
     */
    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.finished = false;
        postInvalidate();
    }
    public final void setTargetPercent(final int targetPercent) {
        this.targetPercent = targetPercent;
    }
    public final boolean isFinished() {
        return this.finished;
    }
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!this.finished) {
            // Halfway point: the first half counts up and the second half counts down. With the
            // 3000 ms duration this is 1500 ms.
            float granularity = this.durationMillis / 2.0F;
            // Cleared every frame, so once elapsedTime reaches durationMillis the arc is drawn
            // empty.
            this.arcSweep = 0;
            long elapsedTime = System.currentTimeMillis() - this.startTime;
            if (elapsedTime < granularity) {
                // Example: 750 ms gives percent 0.5, so arcStart is 0, arcSweep is 180 and the
                // text reads 50%.
                float percent = elapsedTime / granularity;
                this.arcStart = (int) (180 * percent);
                this.arcStart = 90 - this.arcStart;
                this.arcSweep = (int) (360 * percent);
                this.percentText = String.valueOf((int) (percent * 100)) + "%";
            } else if (elapsedTime < this.durationMillis) {
                // Example: 2250 ms gives percent 0.5, so arcStart is 0, arcSweep is 180 and
                // percentValue is 50; with targetPercent 60 that stops the animation showing 60%.
                float percent = (elapsedTime - granularity) / granularity;
                if (percent > 1.0F) {
                    percent = 1.0F;
                }
                this.arcStart = (int) (180 * percent);
                this.arcStart = this.arcStart - 90;
                this.arcSweep = 360 - (int) (360 * percent);
                int percentValue = 100 - (int) (100 * percent);
                // finished is set here the first time the count falls below targetPercent, or
                // once the duration ends; the text then shows the target exactly.
                if (percentValue < this.targetPercent) {
                    this.finished = true;
                    this.percentText = String.valueOf(this.targetPercent) + "%";
                } else {
                    this.percentText = String.valueOf(percentValue) + "%";
                }
            } else {
                this.finished = true;
                this.percentText = String.valueOf(this.targetPercent) + "%";
            }
            postInvalidate();
        }
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Both boxes are rebuilt from the current size on each draw; the ring box is inset by
        // ringInset and the icon box by bitmapInset.
        RectF ovalRectF = new RectF(this.ringInset, this.ringInset,
            getWidth() - this.ringInset, getHeight() - this.ringInset);
        RectF bitmapRectF = new RectF(this.bitmapInset, this.bitmapInset,
            getWidth() - this.bitmapInset, getHeight() - this.bitmapInset);
        canvas.drawArc(ovalRectF, this.arcStart, this.arcSweep, false, this.ringPaint);
        canvas.drawBitmap(this.iconBitmap, this.iconSrcRect, bitmapRectF, this.ringPaint);
        // 绘制百分比
        this.textPaint.setColor(0xffffb400);
        textPaint.setTextSize(percentTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        this.textHeight = Math.ceil((fm.descent - fm.ascent));
        // x is the baseline of the percent line, half a text height below the vertical center; y
        // sits one text height above it and is the baseline for the upper label.
        float x = (float) (getHeight() / 2 + this.textHeight / 2.0D);
        float y = (float) (x - this.textHeight);
        canvas.drawText(this.percentText,
            getWidth() / 2 - measureText(this.percentText) / 2.0F, x - 4, this.textPaint);
        // 绘制的
        this.textPaint.setTextSize(labelTextSize);
        this.textPaint.setColor(0xff000000);
        this.textHeight = Math.ceil((fm.descent - fm.ascent));
        canvas.drawText(this.usersText,
            getWidth() / 2 - measureText(this.usersText) / 2.0F, (float) (x + this.textHeight / 2.0D + 4.0D), this.textPaint);
        // 绘制超过文字
        canvas.drawText(this.overText,
            getWidth() / 2 - measureText(this.overText) / 2.0F, y - 4, this.textPaint);
        // Keeps frames coming while the animation runs, which in turn keeps computeScroll
        // advancing.
        if (!this.finished) {
            postInvalidate();
        }
    }
}
