/*
 * Extends ListView with pull-to-refresh at the top and pull-to-load at the bottom. onTouchEvent
 * turns vertical finger movement into header height or footer bottom margin, and switches the
 * header or footer to its ready state past a threshold. On release it calls the
 * XListViewRefreshListener's onRefresh or onLoadMore. Release animations run through a Scroller
 * that computeScroll applies frame by frame, with scrollBackMode choosing header or footer. The
 * refreshing and loading flags stay set until the caller ends them with stopRefresh or
 * stopLoadMore.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;

public class XListView extends ListView implements AbsListView.OnScrollListener
{
    /**
     * -1 means there is no reference point. onTouchEvent resets it on release and reseeds it from
     * the next event.
     */
    private float lastY = -1.0f; // save event y
    /**
     * The header height a released pull must exceed to start a refresh. It is package-visible and
     * not assigned in this class, so it is 0 until assigned elsewhere in the package.
     */
    int refreshThreshold;
    private boolean pullRefreshEnabled;
    private boolean refreshing;
    private XListViewRefreshListener listener;
    private boolean pullLoadEnabled;
    private boolean loading;
    private int totalItemCount;
    /**
     * Prevents the footer from being added more than once across setAdapter calls.
     */
    private boolean footerAdded;
    
    private Scroller scroller; // used for scroll back
    /**
     * Receives the forwarded scroll callbacks; the list's own scroll listener slot holds this
     * view.
     */
    private OnScrollListener scrollListener_; // user's scroll listener
    /**
     * Chooses what computeScroll animates: SCROLL_BACK_HEADER or SCROLL_BACK_FOOTER.
     */
    private int scrollBackMode;
    private final int SCROLL_BACK_HEADER = 0;
    private final int SCROLL_BACK_FOOTER = 1;    
    /**
     * Length of the release animation in milliseconds.
     */
    private int scrollDuration = 400; // scroll back duration
    /**
     * Footer bottom margin, in pixels, that a released pull must exceed to load more.
     */
    private int footerThreshold = 50;
    /**
     * Finger movement is divided by this ratio, so a 90 pixel drag changes the header or footer by
     * 50 pixels.
     */
    private float offsetRatio = (float) 1.8;
    
    private XListViewHeader header;
    RelativeLayout headerContent;
    private TextView headerHint;
    private XListViewFooter footer;
    private RelativeLayout footerContent;
    
    public XListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        lastY = -1.0f; // save event y
        pullRefreshEnabled = true;
        refreshing = false;
        footerAdded = false;
        initView(context);
    }
    
    public XListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        lastY = -1.0f; // save event y
        pullRefreshEnabled = true;
        refreshing = false;
        footerAdded = false;        
        initView(context);
    }
    
    public XListView(Context context)
    {
        super(context);
        lastY = -1.0f; // save event y
        pullRefreshEnabled = true;
        refreshing = false;
        footerAdded = false;        
        initView(context);
    }
    
    /**
     * Registers this view as the list's scroll listener through super. That bypasses the override,
     * which would only store the listener in scrollListener_.
     */
    private void initView(Context context)
    {
        // init scroller
        scroller = new Scroller(context, new DecelerateInterpolator());
        
        // init list view
        super.setOnScrollListener(this);
        // init header view
        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_time);
        // The header is added here, before any adapter is set; the footer waits until setAdapter.
        addHeaderView(header);
        // init footer view
        footer = new XListViewFooter(context);
        footerContent = (RelativeLayout) footer.findViewById(R.id.xlistview_footer_content);
        
        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    	if(scrollListener_ != null){
    		scrollListener_.onScrollStateChanged(view, scrollState);
    	}
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Kept for the bottom-of-list check in onTouchEvent. The count includes the header and
        // footer views.
        this.totalItemCount = totalItemCount;
        if(scrollListener_ != null){
        	scrollListener_.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        	
    }
    
    private void dispatchScrollChanged()
    {
    	if(scrollListener_ instanceof XListViewScrollListener){
    		OnScrollListener temp=scrollListener_;
    	}
       
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        try
        {
            // Seeds the reference point when the first event seen is a MOVE, for example when the
            // DOWN went elsewhere.
            if (lastY == -1)
            {
                lastY = ev.getRawY();
            }
            
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                    // A positive deltaY means the finger moved down since the previous event.
                    final float deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    // At the top, a downward move or an already open header resizes the header, so
                    // pushing back up shrinks it. setVisibleHeight treats negative heights as 0.
                    if (getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || deltaY > 0))
                    {
                        // Example: a deltaY of 36 adds 20 pixels to the header.
                        float newHeight = deltaY / offsetRatio;
                        header.setVisibleHeight((int) newHeight + header.getVisibleHeight());
                        // While refreshing, the state is left alone so the header keeps showing
                        // progress.
                        if (pullRefreshEnabled && !refreshing)
                        {
                            if (header.getVisibleHeight() > refreshThreshold)
                            {
                            	header.setState(1); // ready
                            }
                            else
                            {
                            	header.setState(0); // normal
                            }
                        }
                        // Pins the list to the top so the pull does not also scroll the rows.
                        setSelection(0); // scroll to top each time
                        dispatchScrollChanged();
                    }
                    // bottom of list
                    else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0))
                    {
                        // Example: a 90 pixel upward move (deltaY -90) adds 50 to the margin. A
                        // downward move that would make the margin negative is ignored by
                        // setBottomMargin, so the margin stays unchanged.
                        int newHeight = (int) (-deltaY / offsetRatio);
                        newHeight += footer.getBottomMargin();
                        if (pullLoadEnabled && !loading)
                        {
                            if (newHeight > footerThreshold)
                            {
                            	footer.setState(1); // ready
                            }
                            else
                            {
                            	footer.setState(0); // normal
                            }
                        }
                        footer.setBottomMargin(newHeight);
                        // Pins the list to its last row while the footer is being pulled.
                        setSelection(totalItemCount - 1); // scroll to bottom
                    }
                    break;
                    
                // Every other action, including UP and CANCEL, ends the pull and clears the
                // reference point.
                default:
                    lastY = -1; // reset
                    if (getFirstVisiblePosition() == 0)
                    {
                        // invoke refresh
                        if (pullRefreshEnabled && header.getVisibleHeight() > refreshThreshold)
                        {
                            // The flag is set before onRefresh is called, so a listener that calls
                            // stopRefresh at once finds it set.
                            refreshing = true;
                            header.setState(2); // refreshing
                            if (listener != null)
                            {
                                listener.onRefresh();
                            }
                        }
                        // Closes the header, or settles it at refreshThreshold once a refresh has
                        // started.
                        startScrollBack();
                    }
                    else if (getLastVisiblePosition() == totalItemCount - 1)
                    {
                        // invoke load more.
                        if (pullLoadEnabled && !loading && footer.getBottomMargin() > footerThreshold)
                        {
                            // Example: a released margin of 60 exceeds 50 and starts loading,
                            // while 40 does not.
                            startLoadMore();
                        }
                        int bottom = footer.getBottomMargin();
                        if (bottom > 0)
                        {
                            scrollBackMode = SCROLL_BACK_FOOTER;
                            // Animates the footer margin from its current value down to 0.
                            scroller.startScroll(0, bottom, 0, -bottom, scrollDuration);
                            invalidate();
                        }
                    }
                    break;
                    
            }
            // The base ListView still receives every event, so ordinary scrolling keeps working.
            return super.onTouchEvent(ev);
            
        }
        catch (Exception ex)
        {
            // Any exception is logged, and the event is reported as unhandled.
            AppLog.logError("XLISTVIEW", ex.getMessage());
            return false;
        }
        
    }
    
    @Override
    public void computeScroll()
    {
        // computeScrollOffset advances the animation and returns false once it finishes, which
        // ends this redraw loop.
        if (scroller.computeScrollOffset())
        {
            if (scrollBackMode == SCROLL_BACK_HEADER)
            {
                header.setVisibleHeight(scroller.getCurrY());
            }
            else
            {
                footer.setBottomMargin(scroller.getCurrY());
            }
            // Requests another frame so the animation continues.
            postInvalidate();
            dispatchScrollChanged();
        }
        super.computeScroll();
    }
    
    public final void setPullRefreshEnabled(boolean pullRefreshEnabled)
    {
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (!this.pullRefreshEnabled)
        {
            // INVISIBLE keeps the header's space while hiding its content.
            headerContent.setVisibility(View.INVISIBLE);
        }
        else
        {
            headerContent.setVisibility(View.VISIBLE);
        }
    }
    
    public final void setPullLoadEnabled(boolean pullLoadEnabled)
    {
        this.pullLoadEnabled = pullLoadEnabled;
        if (!this.pullLoadEnabled)
        {
            footerContent.setVisibility(View.INVISIBLE);
            footer.setOnClickListener(null);
        }
        else
        {
            // Enabling clears any pending load flag and resets the footer text.
            loading = false;
            footerContent.setVisibility(View.VISIBLE);
            footer.setState(0); // normal
            // The footer gets a click listener built from this view; disabling removes it.
            footer.setOnClickListener(new XListViewClickListener(this));
        }
    }
    
    @Override
    public void setOnScrollListener(OnScrollListener l)
    {
        // Stores the caller's listener instead of installing it, so this view stays the list's
        // listener and forwards callbacks to it.
        scrollListener_ = l;
    }
    
    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (!footerAdded)
        {
            footerAdded = true;
            // The footer is added before super.setAdapter, so the adapter is wrapped with the
            // footer already in place.
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }
    
    public final void stopRefresh()
    {
        if (refreshing)
        {
            // Clearing the flag first makes startScrollBack collapse the header to 0.
            refreshing = false;
            startScrollBack();
        }
    }
    
    /**
     * stop load more, reset footer view.
     */
    public final void stopLoadMore()
    {
        // Acts only while loading, so repeated calls are ignored.
        if (loading)
        {
            loading = false;
            footer.setState(0); // normal
        }
    }
    
    public final void setXListViewListener(XListViewRefreshListener l)
    {
        listener = l;
    }
    
    /**
     * Opens the header in its refreshing state without a pull, for a refresh started by code.
     */
    protected final void showRefreshing()
    {
        refreshing = true;
        header.setState(2); // refreshing
        int height = refreshThreshold;
        if (height <= 0)
        {
            // Before the first layout the threshold is unknown, so the content is measured.
            headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = headerContent.getMeasuredHeight();
        }
        // setVisibleHeight only sets layout params, so getVisibleHeight reads 0 until the next
        // layout. startScrollBack relies on this for a refresh started here.
        header.setVisibleHeight(height);
    }
    
    /**
     * Calls the refresh listener as a released pull does.
     */
    protected final void fireRefresh()
    {
        if (listener != null)
        {
            listener.onRefresh();
        }
    }
    
    private void startScrollBack()
    {
        // This is the laid-out height, so it stays 0 until the header has gone through layout.
        int height = header.getVisibleHeight();
        if (height == 0)
        {
            // Not laid out yet (a refresh started by code): close it without animating.
            if (!refreshing)
                header.setVisibleHeight(0);
            return;
        }
        // While refreshing, a header at or below the threshold is left where it is.
        if (refreshing && height <= refreshThreshold)
            return;
            
        int finalHeight = 0; // default: scroll back to dismiss header.
        // Example with refreshThreshold 60: while refreshing, height 150 scrolls by -90 to 60.
        // When not refreshing, height 80 scrolls by -80 to 0.
        if (refreshing && height > refreshThreshold)
        {
            finalHeight = refreshThreshold; // keep header when refreshing
        }
        scrollBackMode = SCROLL_BACK_HEADER;
        scroller.startScroll(0, height, 0, finalHeight - height, scrollDuration);
        invalidate();
    }
    
    final void startLoadMore()
    {
        // loading is set before onLoadMore, so the !loading checks ignore further pulls until
        // stopLoadMore.
        loading = true;
        footer.setState(2); // loading
        if (listener != null)
        {
            listener.onLoadMore();
        }
    }
    
    public final void setHeaderTextGray()
    {
        header.setTextGray(-4276546);
    }
    
    public final void setFooterBackgroundWhite()
    {
        footer.setBackgroundColor(Color.WHITE);
    }
    
    public final void setHeaderHint(String normalHint, String readyHint)
    {
        header.setHints(normalHint, readyHint);
    }
    
    public final void setFooterHint(String normalHint, String readyHint)
    {
        footer.setHints(normalHint, readyHint);
    }
    
    public final void setHeaderBackgroundWhite()
    {
        header.setBackgroundColor(Color.WHITE);
    }
    
    /**
     * Drops the held views and listeners. Methods that use them, such as computeScroll and the
     * setters, then fail, so call this only when the list is no longer used.
     */
    public final void releaseViews()
    {
        scroller = null;
        scrollListener_ = null;
        listener = null;
        header = null;
        headerContent = null;
        headerHint = null;
        footer = null;
        footerContent = null;
    }
}
