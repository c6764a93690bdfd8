/*
 * Header row for XListView whose visible height is the pull-down distance. Its inflated container
 * starts at height 0 and grows through setVisibleHeight. setState moves between normal (0), ready
 * (1) and refreshing (2), rotating the arrow or showing the progress bar. XListView calls setState
 * on every move event.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsabex.android.msky.R;

/**
  * ListView头部视图
  * @ClassName: XListViewHeader
  */
public class XListViewHeader extends LinearLayout
{
    private ImageView arrowView;
    private ProgressBar progressView;
    private TextView hintView;
    private String normalHint;
    private String readyHint;
    private String refreshingHint;
    /**
     * The last applied state, starting at 0, which setState compares against to skip repeats.
     */
    private int state;
    private LinearLayout container;
    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    private final int rotateDuration = 180;

    public XListViewHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        state = 0;
        initView(context);
    }

    public XListViewHeader(Context context)
    {
        super(context);
        state = 0;
        initView(context);
    }

    private void initView(Context context)
    {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        // The container is added with height 0, so the header takes no space until pulled.
        addView(container, lp);
        // Bottom gravity keeps the content against the header's lower edge, so it is revealed from
        // its bottom as the height grows.
        setGravity(Gravity.BOTTOM);

        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow_imageview);
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressView = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Rotates the arrow half a turn around its centre; fillAfter holds it at the end angle
        // once the animation ends.
        rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(rotateDuration);
        rotateUpAnim.setFillAfter(true);
        rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(rotateDuration);
        rotateDownAnim.setFillAfter(true);

        normalHint = context.getString(R.string.xlistview_header_hint_readyrefresh);
        readyHint = context.getString(R.string.xlistview_header_hint_ready);
        refreshingHint = context.getString(R.string.xlistview_header_hint_loading);
        hintView.setText(normalHint);

    }

    // state: 0 normal, 1 ready, 2 refreshing
    public final void setState(int state)
    {
        // Repeated states return early, so the arrow animation is not restarted on every move
        // event.
        if (state == this.state)
            return;

        if (state == 2)
        {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
        }
        else
        {
            arrowView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        }

        switch (state)
        {
            case 0:
                // Returning from ready rotates the arrow back down. Returning from refreshing
                // shows the arrow again with animations cleared.
                if (this.state == 1)
                {
                    arrowView.startAnimation(rotateDownAnim);
                }
                if (this.state == 2)
                {
                    arrowView.clearAnimation();
                }
                hintView.setText(normalHint);
                break;

            // Entering ready rotates the arrow up and shows the ready hint.
            case 1:
                if (this.state != 1)
                {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnim);
                    hintView.setText(readyHint);
                }
                break;

            case 2:
                hintView.setText(refreshingHint);
                break;

            // Unknown values only change arrow and progress visibility, but they are still stored
            // as the state.
            default:

        }

        this.state = state;
    }

    public final void setVisibleHeight(int height)
    {
        // Negative heights are clamped to 0.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public final int getVisibleHeight()
    {
        // Returns the laid-out height, which lags behind setVisibleHeight until the next layout
        // and is 0 before the first one.
        return container.getHeight();
    }

    public final void setTextGray(int color)
    {
        hintView.setTextColor(-4276546);
    }

    public final void setHints(String normal, String ready)
    {
        // Shows the new normal hint immediately, whatever the current state.
        normalHint = normal;
        readyHint = ready;
        hintView.setText(normalHint);
    }
}
