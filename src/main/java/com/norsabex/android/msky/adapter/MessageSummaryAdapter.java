/*
 * List adapter that renders S2cMsgSummary items as message rows and keeps a parallel checkedStates
 * list for multi-select. The constructor and setSummaries size that list to match the summaries,
 * and setSelectAll and deselectAll change it in bulk. Each bound row gets a CheckBoxClickListener
 * that writes clicks back into it. setHideMark switches rows between checkbox mode and tag-icon
 * mode. Recycled rows reuse their views through ViewHolder tags, and read rows are drawn grey
 * while unread rows are black with highlighted time and date.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.S2cMsgSummary;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class MessageSummaryAdapter extends BaseAdapter {
    /**
     * Indexed in step with checkedStates; the two lists must stay the same length or getView and
     * the select methods index past the end.
     */
    private List<S2cMsgSummary> summaries;
    Context context;
    private LayoutInflater inflater;
    /**
     * Scratch fields overwritten on every getView call; they carry nothing from one row to the
     * next.
     */
    S2cMsgSummary currentSummary = null;
    String[] timeParts = null;

    public List<Boolean> checkedStates;
    /**
     * Applied to every checkbox on the next bind; rows already on screen change only when they are
     * rebound.
     */
    int checkBoxVisibility = View.INVISIBLE;
    boolean allSelected = false;
    boolean cleared = true;

    String displayAddress;

    boolean hideMark = false;
    /**
     * Ids of summaries whose rows show the tag icon; null means no row shows it.
     */
    private List<Long> summaryIds;
    /**
     * Stays 0, a fully transparent colour, if parsing fails, so unread times and dates would then
     * be invisible.
     */
    int highlightColor = 0;

    public MessageSummaryAdapter(Context context, List<S2cMsgSummary> summaries) {
        this.context = context;
        this.summaries = summaries;
        this.inflater = LayoutInflater.from(this.context);
        this.checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < summaries.size(); i++) {
            checkedStates.add(false);
        }

        try {
            highlightColor = Color.parseColor("#4F7039");
        } catch (Exception e) {
            // nothing,apply default color
        }
    }

    public final void setSummaryIds(List<Long> summaryIds) {
        this.summaryIds = summaryIds;
    }

    /**
     * 为true时显示复选框并隐藏标识
     */
    public final void setHideMark(boolean hideMark) {
        this.hideMark = hideMark;
        if (hideMark) {
            this.checkBoxVisibility = View.VISIBLE;
        } else {
            this.checkBoxVisibility = View.INVISIBLE;
        }
    }

    public final void setSummaries(List<S2cMsgSummary> summaries) {
        this.summaries = summaries;
        this.checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < summaries.size(); i++) {
            checkedStates.add(false);
        }
    }

    /**
     * Only true changes the check states; false merely clears the flag and leaves each row's check
     * as it is.
     */
    public final void setSelectAll(boolean isCheck) {
        this.allSelected = isCheck;
        if (this.allSelected) {
            for (int i = 0; i < this.summaries.size(); i++) {
                this.checkedStates.set(i, true);
            }
        }
    }

    public final void deselectAll() {
        this.cleared = true;
        for (int i = 0; i < this.summaries.size(); i++) {
            this.checkedStates.set(i, false);
        }
    }

    @Override
    public final int getCount() {
        return this.summaries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.summaries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the summaries list changes.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not resolved
            // against the list.
            convertView = this.inflater.inflate(R.layout.message_summary_item, null);
            viewHolder = new ViewHolder();
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.txtTime);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.txtDate);
            viewHolder.startAddrText = (TextView) convertView.findViewById(R.id.txtStartAddr);
            viewHolder.endAddrText = (TextView) convertView.findViewById(R.id.txtEndAddr);
            viewHolder.airlineText = (TextView) convertView.findViewById(R.id.txtAirline);
            viewHolder.flightDateText = (TextView) convertView.findViewById(R.id.txtFlightDate);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.txtContent);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbx_message_item);
            viewHolder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_sky_info);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.img_message_tag);
            viewHolder.unreadIcon = (ImageView) convertView.findViewById(R.id.iv_ridtag);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        this.currentSummary = this.summaries.get(position);

        this.timeParts = null;
        // The message time must contain a space; the first part is the date and the second part
        // the time.
        if (!StringUtils.isEmptyString(this.currentSummary.getMsgTimeStr()) && this.currentSummary.getMsgTimeStr().contains(" ")) {
            this.timeParts = this.currentSummary.getMsgTimeStr().split(" ");
        }
		// The time shows the first five characters of the second part, so that part must be at
		// least five characters long. The date drops its first two characters, so a ten-character
		// first part shows its last eight.
		if (this.timeParts != null && this.timeParts.length > 1) {
			viewHolder.timeText.setText(this.timeParts[1].substring(0, 5));
			viewHolder.dateText.setText(this.timeParts[0].length() > 2 ? this.timeParts[0].substring(2)
					: this.timeParts[0]);
		} else {
			// Cleared explicitly because a recycled row would otherwise keep the previous row's
			// date and time.
			viewHolder.dateText.setText(null);
			viewHolder.timeText.setText(null);
		}

        viewHolder.flightDateText.setText(this.currentSummary.getFlightDate());
        viewHolder.airlineText.setText(this.currentSummary.getAirline() + this.currentSummary.getFlightNo());
        viewHolder.contentText.setText(this.currentSummary.getMsgContent());
        // The returned instance is discarded; the static getCityNameByCode lookup follows.
        AirportDataStore.getInstance(this.context);
        this.displayAddress = AirportDataStore.getCityNameByCode(this.currentSummary.getStartAddr());
        // Falls back to the raw code when no city name is found.
        if (StringUtils.isEmptyString(this.displayAddress)) {
            this.displayAddress = this.currentSummary.getStartAddr();
        }
        viewHolder.startAddrText.setText(this.displayAddress);
        AirportDataStore.getInstance(this.context);
        this.displayAddress = AirportDataStore.getCityNameByCode(this.currentSummary.getEndAddr());
        if (StringUtils.isEmptyString(this.displayAddress)) {
            this.displayAddress = this.currentSummary.getEndAddr();
        }
        viewHolder.endAddrText.setText(this.displayAddress);
        viewHolder.contentText.setText(this.currentSummary.getMsgContent());

        // 已读消息灰显，未读消息高亮
        if (this.currentSummary.getIsRead() == 1) {
            viewHolder.contentText.setTextColor(Color.LTGRAY);
            viewHolder.startAddrText.setTextColor(Color.LTGRAY);
            viewHolder.endAddrText.setTextColor(Color.LTGRAY);
            viewHolder.timeText.setTextColor(Color.LTGRAY);
            viewHolder.dateText.setTextColor(Color.LTGRAY);

            viewHolder.statusIcon.setBackgroundResource(R.drawable.rc_read);
            viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.contentText.setTextColor(Color.BLACK);
            viewHolder.startAddrText.setTextColor(Color.BLACK);
            viewHolder.endAddrText.setTextColor(Color.BLACK);
            viewHolder.timeText.setTextColor(this.highlightColor);
            viewHolder.dateText.setTextColor(this.highlightColor);

            viewHolder.statusIcon.setBackgroundResource(R.drawable.rc_hu);
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        }

        // Visibility and checked state are reapplied on every bind because a recycled checkbox
        // still carries the previous row's state.
        viewHolder.checkBox.setVisibility(this.checkBoxVisibility);
        viewHolder.checkBox.setChecked(this.checkedStates.get(position));

        // A new listener is attached on each bind so that a recycled checkbox writes to the
        // current row's index, not the one it was first built for.
        viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this, position));

        // The tag shows only when the summary id is listed and the adapter is not in checkbox
        // mode; GONE also frees the icon's space.
        if (this.summaryIds != null && this.summaryIds.contains(this.currentSummary.getSummaryId()) && !this.hideMark) {
            viewHolder.tagIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tagIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
