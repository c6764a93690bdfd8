/*
 * Lets the user pick an hour range from 0 to 24 by dragging two handles along a track bitmap, with
 * a selected-state bitmap drawn between them. Geometry is built lazily on the first onDraw from
 * the measured size, because hours must be turned into pixels; before that, setRange only stores
 * the hours. The touch listener, registered in the constructor, moves startX and endX and
 * recomputes startHour and endHour. Each onDraw then resizes the highlight and handle rectangles
 * from those two x values. Touches need the first draw to have run, because they read rectangles
 * created there.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norsabex.android.msky.R;

public class TimeSelectView extends View implements View.OnTouchListener {

    private Bitmap trackBitmap;
    private Bitmap handleBitmap;
    private Bitmap selectedBitmap;
    /**
     * setRange ignores a start that is not below the end, and drags keep the two at least one hour
     * apart.
     */
    private int startHour = 0;
    private int endHour = 24;
    private boolean initialized = false;
    private Rect trackSrcRect;
    private Rect trackRect;
    private Rect selectedRect;
    private Rect startHandleRect;
    private Rect endHandleRect;
    /**
     * Extra pixels the handles extend above and below the view's height.
     */
    private int handleMargin = 1;
    private int startPixel;
    private int endPixel;
    private int viewHeight;
    private int viewWidth;
    private Rect selectedSrcRect;
    private Paint paint;
    /**
     * Half the handle width, and also the horizontal inset of the track, so a handle centered on
     * either end stays inside the view.
     */
    private int handleHalfWidth;
    /**
     * Track width divided by 24; every hour-to-pixel and pixel-to-hour conversion uses it.
     */
    private float hourWidth;
    private boolean draggingStart;
    private boolean draggingEnd;
    private float touchX;
    private float startX;
    private float endX;
    private EmptyCallback listener;
    /**
     * Handles are drawn only while this is true.
     */
    private boolean showHandles = true;
    public TimeSelectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.trackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_select_track);
        this.handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_select_handle);
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.time_select_selected);
        this.setOnTouchListener(this);
    }
    
    /**
     * Before the first draw, only the hours change; the first draw converts them into pixels.
     */
    public final void setRange(final int start, final int end) {
        if (start < end) {
            this.startHour = start;
            this.endHour = end;   
            if (this.initialized) {
                this.startX = this.startHour == 0 ? this.trackRect.left
                    : this.trackRect.left + (this.startHour * this.hourWidth) + (this.hourWidth / 2f);
                // After layout, hours 0 and 24 map to the track's edges and other hours to the
                // center of their slot, as on the first draw.
                this.endX = this.endHour == 24 ? this.trackRect.right
                    : this.trackRect.left + (this.endHour * this.hourWidth) + (this.hourWidth / 2f);
            }
            if (this.listener != null) {
                EmptyCallback callback = this.listener;
                EmptyCallback sameCallback = this.listener;
            }
            invalidate();
        }
        
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!this.initialized) {
        
            this.viewHeight = this.getMeasuredHeight();
            this.viewWidth = this.getMeasuredWidth();
            
            // Example: a 500x40 view gives handleHalfWidth 21 and a track from 21 to 479 with 5 px
            // top and bottom insets.
            this.handleHalfWidth = (this.viewHeight + this.handleMargin * 2) / 2;
            this.trackSrcRect = new Rect(0, 0, this.trackBitmap.getWidth(), this.trackBitmap.getHeight());
            this.trackRect = new Rect(0 + this.handleHalfWidth, 5, this.viewWidth - this.handleHalfWidth,
                                      this.viewHeight - 5);
            
            // Float division; in the example, 458/24 ≈ 19.08.
            this.hourWidth = ((float) (this.trackRect.right - this.trackRect.left)) / 24f;
            
            if (this.startHour == 0) {
                this.startPixel = this.trackRect.left;
            } else {
                // Hours between the ends map to the middle of their slot. Example: startHour 6
                // gives 21 + 114.5 + 9.5 = 145.
                this.startPixel = (int) (this.trackRect.left 
                    + (this.startHour * this.hourWidth) + (this.hourWidth / 2f));
            }
            
            if (this.endHour == 24) {
                this.endPixel = this.trackRect.right;
            } else {
                this.endPixel = (int) (this.trackRect.left 
                    + (this.endHour * this.hourWidth) + (this.hourWidth / 2f));
            }
            
            this.startX = this.startPixel;
            this.endX = this.endPixel;
            
            // Source and destination share the same x values, so the selected bitmap is sampled at
            // view coordinates.
            this.selectedSrcRect = new Rect(
                                            this.startPixel, 0, this.endPixel, this.trackBitmap.getHeight());
            this.selectedRect = new Rect(
                this.startPixel, 5, this.endPixel, this.viewHeight - 5);
            this.paint = new Paint();
            this.startHandleRect = new Rect(
                this.startPixel - this.handleHalfWidth, 0 - this.handleMargin, this.startPixel + this.handleHalfWidth,
                    this.viewHeight + this.handleMargin);
            this.endHandleRect = new Rect(
                this.endPixel - this.handleHalfWidth, 0 - this.handleMargin, this.endPixel + this.handleHalfWidth,
                    this.viewHeight + this.handleMargin);
            // Set last, so this block runs only on the first draw; later size changes do not
            // rebuild the geometry.
            this.initialized = true;
            EmptyCallback endCallback = this.listener;
            int end = this.endHour;
            EmptyCallback startCallback = this.listener;
            int start = this.startHour;
        }
         
        canvas.drawBitmap(this.trackBitmap, this.trackSrcRect, this.trackRect, this.paint);
        // Every draw resizes the highlight and both handle boxes from the current startX and endX.
        this.selectedSrcRect.left = (int) this.startX;
        this.selectedSrcRect.right = (int) this.endX;
        
        this.selectedRect.left = (int) this.startX;
        this.selectedRect.right = (int) this.endX;
        
        this.startHandleRect.left = (int) this.startX - this.handleHalfWidth;
        this.startHandleRect.right = (int) this.startX + this.handleHalfWidth; 
        
        this.endHandleRect.left = (int) (this.endX - this.handleHalfWidth);
        this.endHandleRect.right = (int) (this.endX + this.handleHalfWidth);
        
        
        canvas.drawBitmap(this.selectedBitmap, this.selectedSrcRect, this.selectedRect, this.paint);
        
        if (this.showHandles) {
            // A null source rectangle draws the whole handle bitmap scaled into the box.
            canvas.drawBitmap(this.handleBitmap, null, this.startHandleRect, this.paint);
            canvas.drawBitmap(this.handleBitmap, null, this.endHandleRect, this.paint);
        }
        
    }
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.showHandles = true;
            // A press on a handle starts dragging it. A press on the track outside the handles
            // moves the handle on that side there at once. Any other press returns false, and the
            // rest of the gesture is not delivered.
            if (this.startHandleRect.contains((int) event.getX(), (int) event.getY())) {
                this.draggingStart = true;
                this.startX = event.getX();
            } else if (this.endHandleRect.contains((int) event.getX(), (int) event.getY())) {
                this.draggingEnd = true;
                this.endX = event.getX();
            } else if (event.getX() > this.trackRect.left 
                && event.getX() < this.startHandleRect.left) {
                // A hour derived here is the x offset from the track's left edge divided by hourWidth.
                this.draggingStart = true;
                this.startX = event.getX();
                // Example: x 145 with the geometry above gives (145 - 21) / 19.08 ≈ 6.5, truncated
                // to 6.
                this.startHour = (int) ((this.startX - this.trackRect.left) / this.hourWidth);
                EmptyCallback callback = this.listener;
                int hour = this.startHour;
            } else if (event.getX() < this.trackRect.right 
                && event.getX() > this.endHandleRect.right) {
                this.draggingEnd = true;
                this.endX = event.getX();
                this.endHour = (int) ((this.endX - this.trackRect.left) / this.hourWidth);
                EmptyCallback callback = this.listener;
                int hour = this.endHour;
            } else {
                return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            this.touchX = event.getX();
            if (this.draggingStart) {
                // The start handle stops one hourWidth before the end handle, with startHour one
                // below endHour, and cannot pass the track's left edge.
                if (this.touchX >= this.endX - this.hourWidth) {
                    this.startX = this.endX - this.hourWidth;
                    this.startHour = this.endHour - 1;
                } else if (this.touchX <= this.trackRect.left) {
                    this.startX = this.trackRect.left;
                    this.startHour = 0;
                } else {
                    this.startX = this.touchX;
                    this.startHour = (int) ((this.startX - this.trackRect.left) / this.hourWidth);
                }
                EmptyCallback callback = this.listener;
                int hour = this.startHour;
            } else if (this.draggingEnd) {
                // Mirrors the start case: the end stays at least one hourWidth after startX and at
                // most at the track's right edge, where endHour is 24.
                if (this.touchX <= this.startX + this.hourWidth) {
                    this.endX = this.startX + this.hourWidth;
                    this.endHour = this.startHour + 1;
                } else if (this.touchX >= this.trackRect.right) {
                    this.endX = this.trackRect.right;
                    this.endHour = 24;
                } else {
                    this.endX = this.touchX;
                    this.endHour = (int) ((this.endX - this.trackRect.left) / this.hourWidth);
                }
                EmptyCallback callback = this.listener;
                int hour = this.endHour;
            } else {
                return false;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (this.draggingStart) {
                this.draggingStart = false;
            } else if (this.draggingEnd) {
                this.draggingEnd = false;
            }
            // Spans narrower than three hours hide both handles until the next press.
            if (this.endX - this.startX < 3 * this.hourWidth) {
                this.showHandles = false;
            }
            break;
        default:
            break;
        }
        // Every event this listener handles triggers a redraw, and returning true keeps the
        // gesture coming here.
        invalidate();
        return true;
    }
}
