/*
 * Snapshots a stroke: copies the given path and paint so later edits by the caller leave it
 * unchanged, and records MosaicPaints' current color.
 */
package com.norsabex.android.msky.util.gesture;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 记录手势
 */
public final class Stroke {
    private int color;
    private Path path;
    private Paint paint;

    /**
     * 记录当前路径与画笔
     */
    public Stroke(Path path, Paint paint) {
        this.paint = new Paint(paint);
        this.path = new Path(path);
        color = MosaicPaints.currentColor;
    }
}
