/*
 * A two-state switch drawn from background and slider bitmaps. The touch handler tracks a drag in
 * currentX and, on release, sets checked from which half of the on-background the finger lifted
 * over. onDraw places the slider under the finger while dragging, or at the resting end for the
 * current state. Every handled touch event triggers a redraw.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlidButton extends View implements View.OnTouchListener {

    boolean checked = false;
    private boolean dragging = false;
    boolean notifyOnChange = false;
    SlidButtonListener listener;
    private Bitmap onBg;
    private Bitmap offBg;
    private Bitmap sliderOff;
    private Bitmap sliderOn;
    private float currentX;
    private float downX;
    /** 按键在按钮中的高度值 **/
    private int TOP = 5;
    private final OnClickListener clickEvent = new SlidButtonClickListener(this);

    public SlidButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        float y = 0;
        Paint paint = new Paint();
        //按钮有两的状态，未按下，和按下  
        if (this.currentX < this.onBg.getWidth() / 2) {
            canvas.drawBitmap(this.offBg, 4, TOP, paint);
        } else {
            canvas.drawBitmap(this.onBg, 4, TOP, paint);
        }
        //如果开始进行拖动的话  
        if (this.dragging) {
            // While dragging, the slider is centered under the finger and capped at the
            // background's right edge. Example: background 100 px, slider 40 px and finger at 50
            // give x 30.
            if (this.currentX >= this.onBg.getWidth()) {
                x = this.onBg.getWidth() - this.sliderOff.getWidth() / 2;
            } else {
                x = this.currentX - this.sliderOff.getWidth() / 2;
            }
        } else {
            if (this.checked) {
                x = this.onBg.getWidth() - this.sliderOff.getWidth() + 8;
            } else {
                x = -4;
            }
        }
        // 校准位置.  
        if (x < 0) {
            x = -4;
        } else if (x > this.onBg.getWidth() - this.sliderOff.getWidth()) {
            x = this.onBg.getWidth() - this.sliderOff.getWidth() + 8;
        }
        if (this.checked) {
            canvas.drawBitmap(this.onBg, 4, TOP, paint);
            canvas.drawBitmap(this.sliderOn, x, y, paint);
        } else {
            canvas.drawBitmap(this.offBg, 4, TOP, paint);
            canvas.drawBitmap(this.sliderOff, x, y, paint);

        }
    }
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A press outside the on-background's box returns false, so this gesture is not
            // handled here.
            if (event.getX() > this.onBg.getWidth() || event.getY() > this.onBg.getHeight()) {
                return false;
            }
            this.dragging = true;
            this.downX = event.getX();
            this.currentX = this.downX;
            break;
        case MotionEvent.ACTION_MOVE:
            this.currentX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            this.dragging = false;
            boolean lastStatus = this.checked;
            // The state comes only from where the finger lifts: at or past half the background
            // width means checked.
            if (event.getX() >= (this.onBg.getWidth() / 2)) {
                this.checked = true;
            } else {
                this.checked = false;
            }
            if (this.notifyOnChange && lastStatus != this.checked) {
                SlidButtonListener changeListener = this.listener;
                boolean newStatus = this.checked;
            }
            break;
        default:
            break;
        }
        // Redraws after every handled event so the slider follows the drag.
        invalidate();
        return true;
    }
    /** Flips the state, as a click does. */
    void toggle() {
        this.checked = !this.checked;
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
    }
}
