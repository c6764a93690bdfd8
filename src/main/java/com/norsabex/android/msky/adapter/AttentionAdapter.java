/*
 * Binds a list of C2sAddAttention flight records to list rows, reusing inflated rows through an
 * AttentionViewHolder kept in each row's tag. For each row, getView reads the record and looks up
 * a company name in AirportDataStore and message counts in MessageStore. It fills the texts, then
 * restyles the whole row in either an active or a grayed scheme. The gray scheme is chosen when
 * the flight date sorts before the current date or when the status is the arrival value.
 * getAttentions and setAttentions share the list by reference, and getCount, getItem and getView
 * all read it directly.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAddAttention;

import com.norsabex.android.msky.app.pro.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.database.MessageStore;
import com.norsabex.android.msky.util.StringUtils;

import java.util.List;

/**
 * 我关注adapter
 */
public final class AttentionAdapter extends BaseAdapter {


    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Kept for the company-name and message-count lookups and for resolving color resources while
     * binding.
     */
    private Context context;
    /**
     * Package-private and shared by reference; it must be non-null before the list view asks for
     * rows, because getCount calls size() on it.
     */
    List<C2sAddAttention> attentions;

    public AttentionAdapter(List<C2sAddAttention> attentions, Context context) {
        this.attentions = attentions;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, so changes made through it reach the adapter once
     * notifyDataSetChanged is called.
     */
    public final List<C2sAddAttention> getAttentions() {
        return attentions;
    }

    /**
     * Only swaps the reference; callers still need notifyDataSetChanged for an attached list view
     * to redraw.
     */
    public final void setAttentions(List<C2sAddAttention> attentions) {
        this.attentions = attentions;
    }

    @Override
    public final int getCount() {
        return attentions.size();
    }

    @Override
    public final Object getItem(int position) {
        return attentions.get(position);
    }

    /**
     * The position serves as the id, so ids do not follow an item when the list changes.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * A row's child views are looked up only when convertView is null; a recycled row brings its
     * holder in its tag. Because rows are recycled, each styling branch below sets every styled
     * property again instead of relying on layout defaults.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout params are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.flight_dynamic_attention_list_item, null);
            holder = new AttentionViewHolder(this);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.attention_item_top_layout);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.attention_item_bottom_layout);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.attention_status_icon);
            holder.dateText = (TextView) convertView.findViewById(R.id.attention_date_text);
            holder.flightNoText = (TextView) convertView.findViewById(R.id.attention_flightno_text);

            holder.countText = (TextView) convertView.findViewById(R.id.attention_message_count);
            holder.countLayout = (LinearLayout) convertView.findViewById(R.id.attention_msgcount_layout);
            holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.attention_msgcount_layout_bounds_right);


            holder.departTimeText = (TextView) convertView.findViewById(R.id.flight_depart_time_text);
            holder.departPortText = (TextView) convertView.findViewById(R.id.flight_depart_port_text);
            holder.planeIcon = (ImageView) convertView.findViewById(R.id.flight_depart_icon);

            holder.arriveTimeText = (TextView) convertView.findViewById(R.id.flight_arrive_time_text);
            holder.arrivePortText = (TextView) convertView.findViewById(R.id.flight_arrive_port_text);

            convertView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }

        C2sAddAttention attention = attentions.get(position);

        boolean hasFinished = false;
        // The date strings are compared lexicographically, which orders dates only if both share
        // the same fixed-width, year-first format; a flight dated before today then counts as
        // finished, while today's flight does not.
        if (attention.getRflightdate().compareTo(StringUtils.getCurrentDate()) < 0) {
            hasFinished = true;
        }

        holder.dateText.setText(attention.getRflightdate());
        String airlineName = "";

        //查询飞机公司名
        String airlineCode = attention.getRairline();
        if (!StringUtils.isEmptyString(airlineCode)) {
            // The instance call runs before the static getCorpName lookup, and its return value is
            // not used.
            AirportDataStore.getInstance(context);
            airlineName = AirportDataStore.getCorpName(airlineCode);
            // A found name gets a trailing space so it reads as a prefix of the flight number; a
            // missing name leaves only the number.
            airlineName = StringUtils.isEmptyString(airlineName) ? "" : airlineName + " ";
        }
        holder.flightNoText.setText(airlineName + attention.getRflightno());

        MessageStore store = MessageStore.getInstance(context);
        // Counts are queried by flight number, date and city pair, and are used only when exactly
        // two values come back.
        int[] counts = store.queryCounts(attention.getRflightno(), attention.getRflightdate(), attention.getRfromcity(), attention.getRtocity());

        // counts[0] is shown as text and hides its badge layout at zero, while counts[1] only
        // toggles extraLayout; with any other length, both layouts keep the visibility left by a
        // previously bound row.
        if (counts.length == 2) {
            holder.countText.setText(counts[0] + "");
            if (counts[0] == 0) {
                holder.countLayout.setVisibility(View.GONE);
            } else {
                holder.countLayout.setVisibility(View.VISIBLE);
            }


            if (counts[1] == 0) {
                holder.extraLayout.setVisibility(View.GONE);
            } else {
                holder.extraLayout.setVisibility(View.VISIBLE);
            }
        }

        holder.departTimeText.setText(attention.getRdeptime());
        holder.departPortText.setText(attention.getRstartport());
        holder.arriveTimeText.setText(attention.getRarrtime());
        holder.arrivePortText.setText(attention.getRendport());

        String status = attention.getStatus();
        // A null status counts as not arrived, because equalsIgnoreCase returns false for null, so
        // an unfinished flight with no status takes the active branch.
        if (hasFinished == false && !"到达".equalsIgnoreCase(status)) {

            holder.topLayout.setBackgroundResource(R.drawable.attention_item_top_bg);
            int statusDrawable;
            // Each known status string maps to its colored icon; an unknown or null status gives
            // 0, and setBackgroundResource(0) clears the icon.
            if (status != null) {
                if (status.equals("延误")) {
                    statusDrawable = R.drawable.attention_status_delayed;
                } else if (status.equals("取消")) {
                    statusDrawable = R.drawable.attention_status_cancelled;
                } else if (status.equals("备降")) {
                    statusDrawable = R.drawable.attention_status_alternate;
                } else if (status.equals("到达")) {
                    statusDrawable = R.drawable.attention_status_arrived;
                } else if (status.equals("返航")) {
                    statusDrawable = R.drawable.attention_status_returned;
                } else if (status.equals("计划")) {
                    statusDrawable = R.drawable.attention_status_planned;
                } else if (status.equals("起飞")) {
                    statusDrawable = R.drawable.attention_status_departed;
                } else if (status.equals("落地")) {
                    statusDrawable = R.drawable.attention_status_landed;
                } else if (status.equals("到港")) {
                    statusDrawable = R.drawable.attention_status_at_gate;
                } else if (status.equals("暂无")) {
                    statusDrawable = R.drawable.attention_status_unknown;
                } else if (status.equals("失事")) {
                    statusDrawable = R.drawable.attention_status_crashed;
                } else {
                    statusDrawable = 0;
                }
            } else {
                statusDrawable = 0;
            }
            holder.statusIcon.setBackgroundResource(statusDrawable);
            // Delayed and cancelled statuses get the red bottom background and red date text; any
            // other status gets the normal background and a fixed hex color parsed from its
            // string.
            if ("延误".equalsIgnoreCase(status) || "取消".equalsIgnoreCase(status)) {
                holder.bottomLayout.setBackgroundResource(R.drawable.attention_item_bottom_bg_red);
                holder.dateText.setTextColor(Color.RED);
            } else {
                holder.bottomLayout.setBackgroundResource(R.drawable.attention_item_bottom_bg);
                holder.dateText.setTextColor(Color.parseColor("#0b7e0b"));
            }
            holder.flightNoText.setTextColor(context.getResources().getColor(R.color.graw));
            holder.countLayout.setBackgroundResource(R.drawable.attention_msgcount_bg);
            holder.extraLayout.setBackgroundResource(R.drawable.attention_msgcount_right_bg);

            holder.countText.setBackgroundResource(R.drawable.attention_message_count_bg);

            holder.departTimeText.setTextColor(Color.BLACK);
            holder.departPortText.setTextColor(Color.BLACK);

            holder.planeIcon.setBackgroundResource(R.drawable.attention_plane_icon);

            holder.arriveTimeText.setTextColor(Color.BLACK);
            holder.arrivePortText.setTextColor(Color.BLACK);
        } else {
            // Past or arrived flights use the same status-to-icon table with the _gray drawables.
            holder.topLayout.setBackgroundResource(R.drawable.attention_item_top_bg_gray);
            int statusDrawable;
            if (status != null) {
                if (status.equals("延误")) {
                    statusDrawable = R.drawable.attention_status_delayed_gray;
                } else if (status.equals("取消")) {
                    statusDrawable = R.drawable.attention_status_cancelled_gray;
                } else if (status.equals("备降")) {
                    statusDrawable = R.drawable.attention_status_alternate_gray;
                } else if (status.equals("到达")) {
                    statusDrawable = R.drawable.attention_status_arrived_gray;
                } else if (status.equals("返航")) {
                    statusDrawable = R.drawable.attention_status_returned_gray;
                } else if (status.equals("计划")) {
                    statusDrawable = R.drawable.attention_status_planned_gray;
                } else if (status.equals("起飞")) {
                    statusDrawable = R.drawable.attention_status_departed_gray;
                } else if (status.equals("落地")) {
                    statusDrawable = R.drawable.attention_status_landed_gray;
                } else if (status.equals("到港")) {
                    statusDrawable = R.drawable.attention_status_at_gate_gray;
                } else if (status.equals("暂无")) {
                    statusDrawable = R.drawable.attention_status_unknown_gray;
                } else if (status.equals("失事")) {
                    statusDrawable = R.drawable.attention_status_crashed_gray;
                } else {
                    statusDrawable = 0;
                }
            } else {
                statusDrawable = 0;
            }
            holder.statusIcon.setBackgroundResource(statusDrawable);

            // This branch sets the same properties as the active one, so a recycled row switching
            // schemes keeps nothing of its old style.
            holder.bottomLayout.setBackgroundResource(R.drawable.attention_item_bottom_bg_gray);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.flightNoText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.countLayout.setBackgroundResource(R.drawable.attention_msgcount_bg_gray);
            holder.extraLayout.setBackgroundResource(R.drawable.attention_msgcount_right_bg_gray);

            holder.countText.setBackgroundResource(R.drawable.attention_message_count_bg_gray);

            holder.departTimeText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.departPortText.setTextColor(context.getResources().getColor(R.color.gray));

            holder.planeIcon.setBackgroundResource(R.drawable.attention_plane_icon_gray);

            holder.arriveTimeText.setTextColor(context.getResources().getColor(R.color.gray));
            holder.arrivePortText.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return convertView;
    }

}
