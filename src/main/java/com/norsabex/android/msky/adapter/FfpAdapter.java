/*
 * Shows an array of S2cFfpBean descriptions, where each row's inflated root is itself a TextView.
 * A single shared click listener is attached to rows, and each row carries its current position as
 * its tag, so the listener can read which bean was clicked.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cFfpBean;

import com.norsabex.android.msky.R;

/**
 * 常旅客计划适配器
 */
public final class FfpAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private S2cFfpBean[] ffpBeans;
    /**
     * The listener is attached only when a row is first inflated, so it must be set before the
     * list creates rows; rows created earlier stay without it.
     */
    View.OnClickListener clickListener;

    public FfpAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    public final void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public final void setFfpBeans(S2cFfpBean[] ffpBeans) {
        this.ffpBeans = ffpBeans;
    }

    @Override
    public final int getCount() {
        return ffpBeans.length;
    }

    @Override
    public final Object getItem(int position) {
        return ffpBeans[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkinfo_frequentflyercard_list_item, null);

            if (clickListener != null) {
                convertView.setOnClickListener(clickListener);
            }
        }
        TextView button = (TextView) convertView;
        button.setText(ffpBeans[position].getFfpDesc());
        // The position tag is rewritten on every bind, because a recycled row may now show a
        // different bean.
        button.setTag(Integer.valueOf(position));
        return convertView;
    }
}
