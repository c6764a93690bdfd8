/*
 * Draws the barcode-scanning overlay: it darkens everything outside the camera framing rectangle,
 * paints green corner brackets and a scan line that moves down, and then shows either a captured
 * result bitmap or a thin frame border with candidate result points. Points come in through
 * addPossibleResultPoint, which ViewfinderResultPointCallback posts to the UI thread. They collect
 * in a set that onDraw swaps out each frame: new points are drawn large, and the previous frame's
 * points are drawn small and half transparent. While no result bitmap is set, each onDraw
 * schedules another redraw of the frame area 100 ms later.
 */
package com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    /**
     * Alpha steps cycled by alphaIndex, one step per redraw, wrapping after the eighth entry.
     */
    private static final int[] SCANNER_ALPHA = new int[] { 0, 64, 128, 192, 255, 192, 128, 64 };
    private final int     maskColor;
    private final int     resultMaskColor;
    private final int     frameColor;
    private final int     laserColor;
    private final int     resultPointColor;
    private int           alphaIndex;
    private Paint         paint;
    private Bitmap        resultBitmap;
    /**
     * Points collected since the last draw; onDraw replaces this set with a fresh one whenever it
     * draws them.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * The set drawn as new points in the previous frame, or null when that frame had none; it is
     * drawn again as faded dots.
     */
    private Collection<ResultPoint> lastResultPoints;
    /**
     * -1 means the scan line has not been placed yet, so the next draw starts it at the frame's
     * top edge.
     */
    int scanLineY = -1;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.black);
        resultMaskColor = resources.getColor(R.color.mask_result);
        frameColor = resources.getColor(R.color.mask_frame);
        laserColor = resources.getColor(R.color.mask_laser);
        resultPointColor = resources.getColor(R.color.mask_result_points);

        alphaIndex = 0;
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        // Redrawing with resultBitmap null also restarts the 100 ms redraw loop, because onDraw
        // only schedules the next frame on that branch.
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // ViewfinderResultPointCallback posts calls here to the UI thread, so adding a point does
        // not interleave with onDraw swapping the set.
        possibleResultPoints.add(point);
    }

    
    @Override
    public void onDraw(Canvas canvas) {
        Log.i("AAA", "onDraw");
        // Until the camera manager has a framing rect, nothing is drawn and no further redraw is
        // scheduled here.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
        // Four bands (above, left, right, below) cover the area outside the frame; the +1 offsets
        // treat the frame's right and bottom edges as part of the frame.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(Color.GREEN);
        // Each corner bracket has two arms 20 px long and 5 px thick, drawn just inside the frame.
        int corLenght = 20;
        int corLenSize = 5;
        //左上角右横
        canvas.drawRect(frame.left, frame.top, frame.left + corLenght, frame.top + corLenSize, paint);
        //左上角左直
        canvas.drawRect(frame.left, frame.top, frame.left + corLenSize, frame.top + corLenght, paint);
        //右上角右横，下直
        canvas.drawRect(frame.right - corLenght, frame.top, frame.right, frame.top + corLenSize, paint);
        canvas.drawRect(frame.right - corLenSize, frame.top, frame.right, frame.top + corLenght, paint);
        //左下角左直，下横
        canvas.drawRect(frame.left, frame.bottom - corLenSize, frame.left + corLenght, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corLenght, frame.left + corLenSize, frame.bottom, paint);
        //右下角右直，下横
        canvas.drawRect(frame.right - corLenght, frame.bottom - corLenSize, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - corLenSize, frame.bottom - corLenght, frame.right, frame.bottom, paint);

        // Move the scan line down 5px per frame, restarting at the top of the frame
        if (scanLineY < 0) {
            scanLineY = frame.top;
        } else {
            // Example with frame.top 100 and frame.bottom 400: the line is drawn at 100, 105, and
            // so on up to 395, where 395 < 395 fails and it jumps back to 100.
            if (scanLineY < frame.bottom - corLenSize) {
                scanLineY += 5;
            } else {
                scanLineY = frame.top;
            }
        }
        // A 3 px tall bar across the full frame width, still drawn with the green corner paint.
        canvas.drawRect(frame.left, scanLineY, frame.right, scanLineY + 3, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);
            // The frame border is 2 px thick on each side and sits within the frame bounds, with
            // +1 on the right and bottom.
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);


            paint.setColor(laserColor);
            paint.setAlpha(SCANNER_ALPHA[alphaIndex]);
            alphaIndex = (alphaIndex + 1) % SCANNER_ALPHA.length;

            // Swapping in a new set before drawing means points that arrive during or after this
            // draw are shown in the next frame.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(0xFF);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            // The points drawn as new in the previous frame are drawn again with a smaller 3 px
            // radius at alpha 0x7F, leaving a short trail.
            if (currentLast != null) {
                paint.setAlpha(0x7F);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // Request another update, repainting only the framing rect area.
            postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
