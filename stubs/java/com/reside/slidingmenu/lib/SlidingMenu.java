// Stand-in for com.reside.slidingmenu.lib.SlidingMenu, the app's renamed copy of the SlidingMenu
// library (jfeinstein10), which no registry serves. Written from MainActivity's calls: the menu
// ("behind") view slides in from the left under the content ("above") view.
package com.reside.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds the menu view and the content view. The content moves right by up to the menu's width
 * (the view's width less the behind offset) to uncover the menu; the menu follows at
 * behindScrollScale of that speed. Canvas transformers, the fade over the menu and the shadow on
 * the content's left edge are drawn from the open fraction (0 closed, 1 open).
 */
public class SlidingMenu extends ViewGroup {

    /** The menu is on the left; the only mode the app uses. */
    public static final int LEFT = 0;

    /** Content drags open only from its left margin. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** Content drags open from anywhere. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** Content can't be dragged open. */
    public static final int TOUCHMODE_NONE = 2;

    /** Changes the canvas a view is drawn on, by the menu's open fraction. */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    /** Duration of a full open or close. */
    private static final int SLIDE_DURATION = 250;

    private View menu;
    private View content;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float behindScrollScale = 0.33f;
    private boolean fadeEnabled;
    private float fadeDegree;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private CanvasTransformer behindTransformer;
    private CanvasTransformer aboveTransformer;

    private float percentOpen;
    /** Where the menu is going: true once showMenu, false once showContent. */
    private boolean menuShowing;
    private ValueAnimator slide;
    private final Paint fadePaint = new Paint();

    private final int touchSlop;
    private final int marginThreshold;
    private float downX;
    private float downY;
    private boolean dragging;
    private float dragStartPercent;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        // Drawn last, so it lies above the menu.
        addView(content);
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        addView(menu, 0);
        applyPercentOpen();
    }

    public void setMode(int mode) {
        if (mode != LEFT) {
            throw new IllegalArgumentException("only LEFT is supported");
        }
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    /** Darkness of the fade over a closed menu, 0..1. */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** How far the menu moves with the content, 0 (stays) .. 1 (moves as fast). */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        applyPercentOpen();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    /** Width of the content left visible when the menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        behindTransformer = transformer;
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        aboveTransformer = transformer;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        slideTo(1f);
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0f);
    }

    private int behindWidth(int width) {
        return Math.max(0, width - behindOffset);
    }

    private void slideTo(float target) {
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
        if (getWidth() == 0 || percentOpen == target) {
            // Not laid out yet: nothing to watch, so jump.
            setPercentOpen(target);
            return;
        }
        slide = ValueAnimator.ofFloat(percentOpen, target);
        slide.setDuration((long) (SLIDE_DURATION * Math.abs(target - percentOpen)));
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercentOpen((Float) animation.getAnimatedValue());
            }
        });
        slide.start();
    }

    private void setPercentOpen(float percent) {
        percentOpen = Math.max(0f, Math.min(1f, percent));
        applyPercentOpen();
    }

    private void applyPercentOpen() {
        int width = behindWidth(getWidth());
        if (content != null) {
            content.setTranslationX(percentOpen * width);
        }
        if (menu != null) {
            menu.setTranslationX(-(1 - percentOpen) * width * behindScrollScale);
            // A closed menu must not take the touches the content lets through.
            menu.setVisibility(percentOpen > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
        if (menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(behindWidth(width), MeasureSpec.EXACTLY),
                    heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, r - l, b - t);
        }
        if (menu != null) {
            menu.layout(0, 0, behindWidth(r - l), b - t);
        }
        applyPercentOpen();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        CanvasTransformer transformer = child == menu ? behindTransformer : aboveTransformer;
        int saved = canvas.save();
        if (transformer != null) {
            transformer.transformCanvas(canvas, percentOpen);
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        float left = child.getLeft() + child.getTranslationX();
        if (child == menu && fadeEnabled && percentOpen < 1) {
            fadePaint.setColor(Color.argb((int) (255 * fadeDegree * (1 - percentOpen)), 0, 0, 0));
            canvas.drawRect(left, 0, left + child.getWidth(), getHeight(), fadePaint);
        } else if (child == content && shadowDrawable != null && shadowWidth > 0
                && percentOpen > 0) {
            shadowDrawable.setBounds((int) left - shadowWidth, 0, (int) left, getHeight());
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(saved);
        return more;
    }

    private boolean isOnContent(float x) {
        return content != null && x >= content.getLeft() + content.getTranslationX();
    }

    private boolean mayStartOpening(float x) {
        switch (touchModeAbove) {
        case TOUCHMODE_FULLSCREEN:
            return true;
        case TOUCHMODE_MARGIN:
            return x < marginThreshold;
        default:
            return false;
        }
    }

    /** A horizontal move past the slop: closing when open, opening as the touch mode allows. */
    private boolean isDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        return menuShowing ? isOnContent(downX) : dx > 0 && mayStartOpening(downX);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
        dragStartPercent = percentOpen;
        downX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endDrag() {
        dragging = false;
        if (percentOpen > 0.5f) {
            showMenu();
        } else {
            showContent();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // While open, the strip of content left visible is ours: a tap closes the menu.
            return menuShowing && isOnContent(downX);
        case MotionEvent.ACTION_MOVE:
            if (!dragging && isDragStart(ev)) {
                startDrag(ev);
            }
            return dragging;
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            return menuShowing ? isOnContent(downX) : mayStartOpening(downX);
        case MotionEvent.ACTION_MOVE:
            if (!dragging) {
                if (!isDragStart(ev)) {
                    return true;
                }
                startDrag(ev);
            }
            int width = behindWidth(getWidth());
            if (width > 0) {
                setPercentOpen(dragStartPercent + (ev.getX() - downX) / width);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                endDrag();
            } else if (menuShowing && isOnContent(ev.getX())) {
                showContent();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                endDrag();
            }
            return true;
        default:
            return true;
        }
    }
}
