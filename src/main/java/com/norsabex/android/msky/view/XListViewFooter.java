/*
 * Footer row for XListView. It inflates the xlistview_footer layout and shows a hint for the
 * normal, ready and loading states. It also exposes its content view's bottom margin, which
 * XListView uses as the pull-up distance.
 */
package com.norsabex.android.msky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;

/**
  * ListView脚布局
  * @ClassName: XListViewFooter
  */
public class XListViewFooter extends LinearLayout
{
    private Context context;
    private View contentView;
    private TextView hintView;
    private String loadingHint;
    private String readyHint;
    private String normalHint;

    /**
     * 入参
     * @param context 应用上下文
     * @param attrs 属性
     */

    public XListViewFooter(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    /**
     * 入参
     * @param context 应用上下文
     */
    public XListViewFooter(Context context)
    {
        super(context);
        initView(context);
    }

    /**
     * @Titile: 初始化方法
     */
    private void initView(Context context)
    {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);

        // The default hints come from string resources, and setHints replaces the normal and ready
        // ones.
        normalHint = context.getString(R.string.xlistview_footer_hint_readymore);
        readyHint = context.getString(R.string.xlistview_footer_hint_ready);
        loadingHint = context.getString(R.string.xlistview_header_hint_loading);

        hintView.setText(normalHint);

    }

    /**
     * @Titile:设置状态
     * @param state 状态：0 正常，1 准备，2 加载中
     */
    public final void setState(int state)
    {
        hintView.setVisibility(View.INVISIBLE);

        hintView.setVisibility(View.INVISIBLE);
        // State 1 shows the ready hint and 2 the loading hint; any other value, not only 0, shows
        // the normal hint.
        if (state == 1)
        {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(readyHint);
        }
        else if (state == 2)
        {
            hintView.setVisibility(View.VISIBLE);

            hintView.setText(loadingHint);
        }
        else
        {
            hintView.setVisibility(View.VISIBLE);

            hintView.setText(normalHint);
        }
    }

    /**
     * @Titile:入参 下边距
     */
    public final void setBottomMargin(int height)
    {
        // Negative heights are ignored, leaving the previous margin in place.
        if (height < 0)
            return;
        // The cast requires the content view's parent in the layout to be a LinearLayout.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    /**
     * @Titile:获取下边距
     */
    public final int getBottomMargin()
    {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // The value is read from layout params, so it reflects the last value set even before a
        // new layout pass.
        return lp.bottomMargin;
    }

    /**
     * @Titile:入参
     * @param normal 正常状态值
     * @param ready 刷新准备值
     */
    public final void setHints(String normal, String ready)
    {
        normalHint = normal;
        readyHint = ready;
        // The text switches to the new normal hint at once, whatever state is showing.
        hintView.setText(normalHint);
    }
}
