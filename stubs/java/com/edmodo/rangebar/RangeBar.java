package com.edmodo.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the RangeBar widget of com.edmodo:rangebar (served only as an AAR). A horizontal
 * bar with evenly spaced ticks and two thumbs; dragging a thumb snaps it to the nearest tick and
 * reports both thumb indices to the listener.
 */
public class RangeBar extends View {

    /**
     * Told the thumb indices whenever either thumb lands on another tick.
     */
    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private static final int DEFAULT_TICK_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int tickCount = DEFAULT_TICK_COUNT;
    private int leftIndex;
    private int rightIndex = DEFAULT_TICK_COUNT - 1;
    private int connectingLineColor = Color.BLUE;
    private OnRangeBarChangeListener listener;
    /** The thumb being dragged: -1 none, 0 left, 1 right. */
    private int dragging = -1;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the number of ticks and puts the thumbs on the first and the last one.
     */
    public void setTickCount(int tickCount) {
        if (tickCount < 2) {
            throw new IllegalArgumentException("tickCount must be at least 2");
        }
        this.tickCount = tickCount;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        notifyListener();
        invalidate();
    }

    /**
     * Puts the thumbs on these ticks (left not past right, both on the bar) and tells the listener.
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || rightThumbIndex >= tickCount || leftThumbIndex > rightThumbIndex) {
            throw new IllegalArgumentException("thumb indices out of range");
        }
        leftIndex = leftThumbIndex;
        rightIndex = rightThumbIndex;
        notifyListener();
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float thumbRadius() {
        return 12 * density;
    }

    private float tickX(int index) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        return left + (right - left) * index / (tickCount - 1);
    }

    private int nearestTick(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(tickX(i) - x) < Math.abs(tickX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickX(i), y - 4 * density, tickX(i), y + 4 * density, paint);
        }
        paint.setColor(connectingLineColor);
        paint.setStrokeWidth(4 * density);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, thumbRadius(), paint);
        canvas.drawCircle(tickX(rightIndex), y, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            dragging = Math.abs(x - tickX(leftIndex)) <= Math.abs(x - tickX(rightIndex)) ? 0 : 1;
            getParent().requestDisallowInterceptTouchEvent(true);
            moveThumb(x);
            return true;
        case MotionEvent.ACTION_MOVE:
            moveThumb(x);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            moveThumb(x);
            dragging = -1;
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (dragging < 0) {
            return;
        }
        int index = nearestTick(x);
        // The thumbs may meet but not pass each other.
        if (dragging == 0) {
            index = Math.min(index, rightIndex);
            if (index == leftIndex) {
                return;
            }
            leftIndex = index;
        } else {
            index = Math.max(index, leftIndex);
            if (index == rightIndex) {
                return;
            }
            rightIndex = index;
        }
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onIndexChangeListener(this, leftIndex, rightIndex);
        }
    }
}
