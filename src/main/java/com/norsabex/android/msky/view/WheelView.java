package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is mainly process the data of the WheelView object
 * and it also draws the effective color and data in this view's onDraw() method.
 * 
 */
public class WheelView extends View {

    /**
     * The colors of the top and bottom shadows.
     */
    private static final int[] gradientColors = { -1, -1, -1 };

    // @Members
    /**
     * The actual adapter of the wheel
     */
    WheelAdapter adapter = null;

    /**
     * The index of the item in current location.
     */
    int currentIndex = 0;

    /**
     * A flag which is set while the wheel is scrolling.
     */
    boolean scrolling;

    /**
     * The horizontal size of the text.
     */
    private int itemWidth = 0;

    /**
     * The horizontal size of the text label.
     */
    private int labelWidth = 0;

    /**
     * The number of the visible items the wheel shows.
     */
    private int visibleItems = 5;

    /**
     * Cached height of one item, 0 until it is computed.
     */
    private int cachedItemHeight = 0;

    /**
     * A flag which decides to do the job as "Carousel" or use linear mode.
     */
    boolean cyclic = false;

    /**
     * A list of the wheel view's index change listeners.
     */
    private List<OnIndexChangedListener> changedListeners = new LinkedList<OnIndexChangedListener>();

    /**
     * A list of the wheel view's scroll events listeners.
     */
    List<OnWheelSelectedListener> scrollListeners = new LinkedList<OnWheelSelectedListener>();

    /**
     * The label shown beside the current item.
     */
    private String label;

    /**
     * The paint instance to draw the textColor of the wheel list.
     */
    private TextPaint itemPaint;

    /**
     * The paint instance to draw the textColor of current item and label.
     */
    private TextPaint labelPaint;

    /**
     * The wheel view's drawable object which draws over all other items.
     */
    private Drawable centerDrawable;

    /**
     * GradientDrawable implements the top shadow.
     */
    private GradientDrawable topShadow;

    /**
     * GradientDrawable implements the bottom shadow.
     */
    private GradientDrawable bottomShadow;

    /**
     * Montage the whole list as a whole.
     */
    private StaticLayout itemsLayout;

    /**
     * The String property of the label of the wheel view.
     */
    private StaticLayout labelLayout;

    /**
     * Layout of the current item, null while scrolling.
     */
    private StaticLayout currentLayout;

    /**
     * The height of the scrolling.
     */
    int scrollOffset;

    /**
     * The last scroll height of one touch on the wheel view.
     */
    int lastScroll;

    /**
     * Scroller animating the wheel.
     */
    Scroller scroller;

    /**
     * GestureDetector(Context context, SimpleOnGestureListener listener).
     * Creates a GestureDetector with the supplied listener that runs deferred
     * events on the thread associated with the supplied Context.
     */
    private GestureDetector gestureDetector;

    /**
     * Message id sent to the handler when the wheel is idle.
     */
    private final int msgIdle = 0;

    /**
     * Message id sent to the handler while the wheel scrolls.
     */
    private final int msgScroll = 1;

    /**
     * The instance of the listener class of the wheel view's scroll job.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    /**
     * Handler to deal with wheel view's scroll job in this class.
     */
    Handler handler = new WheelScrollHandler(this);

    /**
     * Constructor of the WheelView.
     * 
     * @see android.view.View
     */
    public WheelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor of the WheelView.
     * {@link WheelView#WheelView(Context)}.
     * 
     * @see android.view.View
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor of the WheelView.
     * {@link WheelView#WheelView(Context)}.
     * 
     * @see android.view.View
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Measures the width of the wheel and layout the items.
     * 
     * @param widthSize
     *            Given width by it's parent(activity), not from this view's
     *            parameters.
     * @param mode
     *            Given width mode by it's parent(activity), not from this view's
     *            parameters.
     * @return Final actual measured width of this view.
     */
    private int measureWidth(int widthSize, int mode) {
        // system default if null.
        if (itemPaint == null) {
            // Paints and drawables are created lazily here because measuring runs before the first
            // draw, and onDraw uses them.
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(35);
        }
        // system default if null.
        if (labelPaint == null) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.setTextSize(35);
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xffc0c0c0);
        }
        // get area selection indicator drawable.
        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.date_item_check);
        }
        // the gradient shadows at the top and bottom of the wheel view.
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }
        // the gradient shadows at the top and bottom of the wheel view.
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }

        // 计算每个选项宽度，width = 最长选项最大字符*每个字符的宽度
        int maxItemLength = getMaxItemLength();
        if (maxItemLength > 0) {
            // Every character is assumed as wide as "0". Four characters at 19.4px round up to 20
            // each, giving 80, and with the padding 90.
            itemWidth = (int) (maxItemLength * (float) Math.ceil(Layout.getDesiredWidth("0", itemPaint)));
        } else {
            itemWidth = 0;
        }
        final int itemPadding = 10;
        itemWidth += itemPadding;
        // 计算标签宽度
        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        // 控件实际测量宽度
        boolean recalculate = false;
        int width;
        if (mode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            // 控件宽度 = item宽 + 标签宽 + 20
            width = itemWidth + labelWidth + 20;
            // 标签宽度大于0，加上标签间距
            if (labelWidth > 0) {
                // With items 90 and label 40, the width is 90 + 40 + 20 + 8 = 158.
                width += 8;
            }
            // 控件xml设置默认尺寸
            width = Math.max(width, getSuggestedMinimumWidth());
            // AT_MOST且给定宽度小于计算宽度时，使用给定宽度
            if (mode == View.MeasureSpec.AT_MOST && widthSize < width) {
                recalculate = true;
                width = widthSize;
            }
        }

        // 重新计算item宽度、标签宽度
        if (recalculate) {
            // The given width, minus the 8px gap and 20px margin, is split by the items' share. At
            // 150 wide with 90 and 40, the total is 122, items get 84 and the label 38. Without a
            // label, the gap goes to the items: widthSize - 20.
            int totalWidth = widthSize - 8 - 20;
            if (totalWidth <= 0) {
                itemWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                // 按item宽度占比分配
                itemWidth = (int) ((double) itemWidth * totalWidth / (itemWidth + labelWidth));
                // 减去item占比宽度，就是标签宽
                labelWidth = totalWidth - itemWidth;
            } else {
                itemWidth = totalWidth + 8;
            }
        }

        // 初始化item控件布局
        if (itemWidth > 0) {
            layoutItems(itemWidth, labelWidth);
        }

        return width;
    }

    /**
     * Builds text depending on current value.
     * 
     * @param useCurrentIndex
     *            Use or not use the current index.
     * @return Any string.
     */
    private String buildText(boolean useCurrentIndex) {
        final char newLine = '\n';
        final StringBuilder itemsText = new StringBuilder();
        final int addItems = visibleItems / 2 + 1;
        for (int i = currentIndex - addItems; i <= currentIndex + addItems; i++) {
            if (useCurrentIndex || i != currentIndex) {
                final String text = getItemText(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            // There is no newline after the last line, so the layout has exactly 2 * addItems + 1
            // lines.
            if (i < currentIndex + addItems) {
                itemsText.append(newLine);
            }
        }
        return itemsText.toString();
    }

    /**
     * A method that can be used to do some initializations of this view.
     * Android standard constructor for view.
     * @param context     Relative context.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a held finger keeps producing scroll callbacks.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Scrolls the wheel by the given distance and updates the current index.
     * 
     * @param delta
     *            The scroll distance.
     */
    void doScroll(int delta) {
        int newIndex = 0;
        scrollOffset += delta;
        // Integer division truncates toward zero. With 60px items, an offset of 130 moves two
        // items toward the start and leaves 10, and -130 moves two toward the end and leaves -10.
        // getItemHeight must be nonzero here.
        int count = scrollOffset / getItemHeight();
        int pos = currentIndex - count;
        if (cyclic && adapter.getItemCount() > 0) {
            while (pos < 0) {
                pos += adapter.getItemCount();
            }
            // In cyclic mode a position of -2 with 10 items becomes 8.
            newIndex = pos % adapter.getItemCount();
        } else if (scrolling) {
            // In linear mode while scrolling, the index stops at either end, but count is cut to
            // the items actually moved. The rest of the drag stays in scrollOffset as overscroll.
            if (pos < 0) {
                count = currentIndex;
            } else if (pos >= adapter.getItemCount()) {
                count = currentIndex - adapter.getItemCount() + 1;
                newIndex = adapter.getItemCount() - 1;
            } else {
                newIndex = pos;
            }
        } else {
            // When not scrolling, only the index is clamped; count is unchanged.
            newIndex = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
        }
        // setIndex resets the offset, so keep it
        int offset = scrollOffset;
        if (newIndex != currentIndex) {
            setIndex(newIndex);
        } else {
            invalidate();
        }
        scrollOffset = offset - getItemHeight() * count;
        // Offsets past the view height fold into [height, 2 * height): 700 in a 300px view becomes
        // 400.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Sets the index of the wheel and invalidate the wheel.
     * 
     * @param index
     *            The new index wanted to set.
     */
    final void setIndex(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        // Out-of-range indices are ignored in linear mode and wrapped in cyclic mode. With 10
        // items, -3 becomes 7 and 12 becomes 2.
        final int count = adapter.getItemCount();
        // if item index out of bounds and cyclic is disabled, return
        if ((index < 0 || index >= count) && !cyclic) {
            return;
        } else {
            // 根据index调整wheel上的值
            while (index < 0) {
                index += count;
            }
            index = index % count;
        }

        // 如果wheel当前值不是需设置的值
        if (index != currentIndex) {
            // 重置参数
            resetLayouts();

            // 发送消息
            final int oldValue = currentIndex;
            // The layouts are built around currentIndex, so they are dropped first and rebuilt on
            // the next draw.
            currentIndex = index;
            final int newValue = currentIndex;
            // Listeners fire only on a real change and receive only the new index.
            for (OnIndexChangedListener listener : changedListeners) {
                listener.onIndexChanged(newValue);
            }

            invalidate();
        }
    }

    /**
     * Layouts the wheel items.
     * 
     * @param itemsWidth Width of items layout
     * @param labelWidth Width of label layout
     */
    private void layoutItems(int itemsWidth, int labelWidth) {
        // A layout is rebuilt only when missing or wider than needed; a narrower one is widened in
        // place. buildText(scrolling) puts the current item into itemsLayout only while scrolling;
        // when idle its slot is blank and currentLayout draws it with labelPaint. The 20px spacing
        // added to each line is part of the item height.
        if (itemsLayout == null || itemsLayout.getWidth() > itemsWidth) {
            // 计算宽度、居中对齐(ALIGN_OPPOSITE为文本右对齐)布满全部滚轮选项显示
            itemsLayout = new StaticLayout(buildText(scrolling), itemPaint, itemsWidth, labelWidth > 0
                    ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_CENTER, 1, 20, false);
        } else {
            // 滚轮选项布局，渐增宽度到itemsWidth
            itemsLayout.increaseWidthTo(itemsWidth);
        }

        // 当前选项布局
        if (!scrolling && (currentLayout == null || currentLayout.getWidth() > itemsWidth)) {
            String text = adapter != null ? adapter.getItem(currentIndex) : null;
            currentLayout = new StaticLayout(text != null ? text : "", labelPaint, itemsWidth, labelWidth > 0
                    ? Layout.Alignment.ALIGN_OPPOSITE
                    : Layout.Alignment.ALIGN_CENTER, 1, 20, false);
        } else if (scrolling) {
            currentLayout = null;// set the current layout invisible when scroll.
        } else {
            // 当前选项布局，渐增宽度到itemsWidth
            currentLayout.increaseWidthTo(itemsWidth);
        }

        // 标签控件布局
        if (labelWidth > 0) {
            if (labelLayout == null || labelLayout.getWidth() > labelWidth) {
                labelLayout = new StaticLayout(label, labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1, 20, false);
            } else {
                labelLayout.increaseWidthTo(labelWidth);
            }
        }
    }

    /**
     * Returns item text at the particular index.
     * 
     * @param index
     *            The item index.
     * @return The item text or null.
     */
    private String getItemText(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return null;
        }
        int count = adapter.getItemCount();

        if ((index < 0 || index >= count) && !cyclic) {
            return null;
        } else {
            while (index < 0) {
                index = count + index;
            }
        }

        index %= count;
        return adapter.getItem(index);
    }

    /**
     * Clear the layouts and reset it.
     */
    private void resetLayouts() {
        itemsLayout = null;
        currentLayout = null;
        scrollOffset = 0;
    }

    /**
     * Sends an empty message to the handler.
     * <br>{@link WheelView#removeMessages()}
     */
    final void sendMessage(int what) {
        // 先清除队列中尚未处理的消息，再发送新消息
        removeMessages();
        // Clearing first leaves at most one pending message of each id.
        handler.sendEmptyMessage(what);
    }

    /**
     * Marks the wheel as scrolling.
     */
    void startScrolling() {
        // This flag decides whether the current item is part of itemsLayout or drawn by
        // currentLayout.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelSelectedListener listener : scrollListeners) {
            }
            return;
        }
    }

    /**
     * Sends the idle message to the handler.
     */
    void sendIdleMessage() {
        sendMessage(msgIdle);
    }

    /**
     * get the max lengh(maxChar) of the strings in the wheel
     * 
     * @return max lengh of the strings
     */
    private int getMaxItemLength() {
        final WheelAdapter adapter = this.adapter;
        int result = 0;
        if (adapter == null) {
            result = 0;
        } else {
            // A positive adapter.getCurrentIndex() is taken as the length directly. Otherwise the
            // longest text is found among indices currentIndex - visibleItems / 2 to currentIndex
            // + visibleItems - 1, clamped to the adapter.
            result = adapter.getCurrentIndex();
            if (result <= 0) {
                result = 0;
                String maxText = null;
                int addItems = visibleItems / 2;
                for (int i = Math.max(currentIndex - addItems, 0); i < Math.min(
                        currentIndex + visibleItems, adapter.getItemCount()); i++) {
                    String text = adapter.getItem(i);
                    if (text != null && (maxText == null || maxText.length() < text.length())) {
                        maxText = text;
                    }
                }
                if (maxText != null) {
                    result = maxText.length();
                }
            }
        }

        return result;
    }

    /**
     * Returns the height of one item.
     * 
     * @return the item height
     */
    int getItemHeight() {
        int result = 0;
        if (cachedItemHeight != 0) {// 已缓存的行高
            result = cachedItemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            result = cachedItemHeight;
        } else {
            // Before a layout exists the height is split evenly, which gives 0 while the view has
            // no height.
            result = getHeight() / visibleItems;
        }

        return result;
    }

    /**
     * Clear the Messages in the message queue.
     */
    final void removeMessages() {
        handler.removeMessages(msgIdle);
        handler.removeMessages(msgScroll);
    }

    /**
     * Scroll to nearest item of the wheel view.
     */
    final void scrollToNearest() {
        if (adapter != null) {
            lastScroll = 0;
            int distance = scrollOffset;
            // 获取每个滚轮item高度
            final int itemHeight = getItemHeight();
            boolean scroll = false;
            if (distance > 0) {
                // 顶部空格距离(distance > 0) and 当前所在index不是最后
                scroll = currentIndex < adapter.getItemCount();
            } else {
                // 底部空格距离(distance < 0) and 当前所在index不是第一个
                scroll = currentIndex > 0;
            }

            // Past half an item the wheel snaps to the neighbour. With 60px items, offset 40
            // becomes 40 - 61 = -21 and -40 becomes 21, while an offset of 20 stays as is.
            if ((cyclic || scroll) && Math.abs((float) distance) > (float) itemHeight / 2) {
                distance = distance < 0 ? itemHeight + distance + 1 : distance - itemHeight - 1;
            }
            // A remaining distance of 0 or 1px finishes at once without animating.
            if (Math.abs(distance) > 1) {
                // This animates from y 0 by distance over 400 ms, and the scroll message drives it
                // through the handler.
                scroller.startScroll(0, 0, 0, distance, 400);
                sendMessage(msgScroll);// 处理scroll动作，由handler完成
            } else {
                onScrollFinished();
            }
        }
    }

    /******************** 控件提供的一些方法 ********************/
    /**
     * Gets the wheel's adapter.
     * 
     * @return Adapter for this wheel view.
     */
    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set the wheel view's current selection item.
     * 
     * @param newIndex the new current selection item.
     */
    public final void setCurrentItem(int newIndex) {
        setIndex(newIndex);
    }

    /**
     * Sets the wheel's adapter.
     * 
     * @param adapter the new wheel adapter
     */
    public final void setAdapter(WheelAdapter adapter) {
        // currentIndex is kept as is when the adapter changes.
        this.adapter = adapter;
        resetLayouts();
        invalidate();
    }

    /**
     * Adds wheel change listener to the wheel.
     * 
     * @param listener
     *            the listener
     */
    public final void addOnChangedListener(OnIndexChangedListener listener) {
        changedListeners.add(listener);
    }

    /**
     * Adds wheel scrolling listener to the wheel.
     * 
     * @param listener
     *            the listener
     */
    public final void addOnScrollListener(OnWheelSelectedListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Sets the wheel's label.
     * 
     * @param newLabel
     *            the label to set.
     */
    public final void setLabel(String newLabel) {
        // The label layout is dropped only when the text changes, and it is rebuilt at the next
        // layoutItems.
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    /**
     * Returns current value.
     * 
     * @return the current value.
     */
    public final int getCurrentItem() {
        return currentIndex;
    }

    /**
     * Invoke when scrolling finishes, fire the event to let someone catch it.
     */
    final void onScrollFinished() {
        // Scroll listeners hear only the end of a scroll that startScrolling marked. The layouts
        // are always reset so the idle look, a blank slot plus currentLayout, is rebuilt.
        if (scrolling) {
            for (OnWheelSelectedListener listener : scrollListeners) {
                listener.onWheelSelected(this);
            }
            scrolling = false;
        }
        // 重新布局
        resetLayouts();
        invalidate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 如果布局为空（wheel选项布局）
        if (itemsLayout == null) {
            if (itemWidth == 0) {
                // Layouts are null after every reset. With no item width yet, the view re-measures
                // itself at its current width.
                measureWidth(getWidth(), View.MeasureSpec.EXACTLY); // 如果item宽度为0,重新布局
            } else {
                layoutItems(itemWidth, labelWidth);
            }
        }

        if (itemWidth > 0) {
            canvas.save();
            // Skip padding space and hide a part of top and bottom items
            final int offsetX = 10;
            // Integer arithmetic gives -5.
            final int offsetY = -10 / 2;
            canvas.translate(offsetX, offsetY);
            // 绘制滚轮选项
            canvas.save();
            canvas.translate(0, -itemsLayout.getLineTop(1) + scrollOffset);
            // Integer.MIN_VALUE is 0x80000000, black at half alpha, used for the surrounding
            // items; the current item uses 0xf0000000 below.
            itemPaint.setColor(Integer.MIN_VALUE);
            itemPaint.drawableState = getDrawableState();
            itemsLayout.draw(canvas);
            canvas.restore();

            // draw label
            labelPaint.setColor(0xf0000000);
            labelPaint.drawableState = getDrawableState();
            // 当前选项的位置
            Rect centralItemRect = new Rect();
            itemsLayout.getLineBounds(visibleItems / 2, centralItemRect);
            if (labelLayout != null) {
                canvas.save();
                canvas.translate(itemsLayout.getWidth() + 8, centralItemRect.top);
                labelLayout.draw(canvas);
                canvas.restore();
            }

            // draw current value
            if (currentLayout != null) {
                canvas.save();
                canvas.translate(0, centralItemRect.top + scrollOffset);
                currentLayout.draw(canvas);
                canvas.restore();
            }
            canvas.restore();
        }

        // 中央高亮显示的drawable
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        // centerDrawable comes from measureWidth, so a measure pass must have run before drawing.
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    /**
     * {@inheritDoc}<br>
     * 1、计算控件item、标签布局宽度<br>
     * 2、根据控件测量模式、测量尺寸、控件实际尺寸，重新计算控件item、标签的宽<br>
     * 3、按照1、2步创建了item、标签布局<br>
     * 4、根据测量模式、测量尺寸、控件实际尺寸，控件测量高度<br>
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int newWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int newHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int newWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int newHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // 创建item、标签布局
        final int widthSize = measureWidth(newWidthSize, newWidthMode);
        int heightSize = newHeightSize;
        if (newHeightMode != View.MeasureSpec.EXACTLY) {
            int height = 0;
            if (itemsLayout == null) {
                height = 0;
            } else {
                // For example, 60px items and 5 visible give 300 - 10 - 20 = 270.
                final int availableHeight = getItemHeight() * visibleItems - 10 - 20;
                height = Math.max(availableHeight, getSuggestedMinimumHeight());
            }

            if (newHeightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, newHeightSize);
            }
            heightSize = height;// save the real height
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP the gesture detector did not consume snaps the wheel to the nearest item,
        // and every event is consumed.
        if (adapter != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            scrollToNearest();
        }
        return true;
    }
}
