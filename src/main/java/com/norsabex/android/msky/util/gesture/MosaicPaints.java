package com.norsabex.android.msky.util.gesture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 涂鸦画笔: the brush mode chosen on the mosaic screen and the paint for it.
 */
public final class MosaicPaints {
    /** Mosaic brush: paints the pixelated copy of the picture. */
    public static int modeOne = 1;
    /** Colour brush: paints with currentColor. */
    public static int modeTwo = 2;
    public static int paintMode = modeOne;
    public static int currentColor = Color.BLACK;

    private MosaicPaints() {
    }

    /**
     * A round stroke of the given width. In mode one it fills with the mosaic bitmap at the
     * picture's own coordinates, so a stroke uncovers the pixelated picture under it.
     */
    public static Paint createPaint(int width, Bitmap mosaic) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        if (paintMode == modeOne && mosaic != null) {
            paint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(currentColor);
        }
        return paint;
    }
}
