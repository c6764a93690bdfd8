/*
 * Drives a two-level expandable list in which each FlightGroup is a group row and its flights are
 * child rows. Group rows show the group title and an icon that switches between expanded and
 * collapsed bitmaps; child rows show the arrival text and a badge that is hidden once the flight
 * is marked checked. Group and child ids are the plain positions, and hasStableIds reports false.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.friend.UI_MyContact;
import com.norsabex.android.msky.bean.FlightGroup;
import com.norsabex.android.msky.bean.FlightInfo;

import java.util.ArrayList;

public final class ContactListAdapter extends BaseExpandableListAdapter {
	private ArrayList<FlightGroup> groups;

	private Bitmap collapsedIcon;
	private Bitmap expandedIcon;
	private LayoutInflater inflater = null;
	private UI_MyContact activity;

	public ContactListAdapter(UI_MyContact activity, ArrayList<FlightGroup> groups) {
		this.activity = activity;
		this.groups = groups;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Object getChild(int groupPosition, int childPosition) {
		// getChildView casts this result to FlightInfo, so each group's flight list must hold
		// FlightInfo objects.
		return groups.get(groupPosition).getFlights().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ContactChildHolder holder;

		if (convertView == null) {
			holder = new ContactChildHolder();
			convertView = inflater.inflate(R.layout.contact_list_child_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.badge = (TextView)convertView.findViewById(R.id.badge);
			convertView.setTag(holder);
		} else {
			holder = (ContactChildHolder) convertView.getTag();
		}

		FlightInfo flightInfo = (FlightInfo)getChild(groupPosition, childPosition);
		holder.title.setText(flightInfo.getArrival());
		// Unchecked flights show the badge, and checked ones hide it with GONE so it takes no
		// space. Both branches are needed because a recycled row keeps the previous row's
		// visibility.
		if(flightInfo.isChecked()){
			holder.badge.setVisibility(View.GONE);
		}else{
			holder.badge.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getFlights().size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ContactGroupHolder holder;

		if (convertView == null) {
			holder = new ContactGroupHolder();
			convertView = inflater.inflate(R.layout.contact_list_group_item, null);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			// Both icons are decoded only when a new group row is inflated and are stored on the
			// adapter, so recycled rows use the most recently decoded pair.
			collapsedIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.friend_list_collapsed_icon);
            expandedIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.friend_list_expanded_icon);

			convertView.setTag(holder);
		} else {
			holder = (ContactGroupHolder) convertView.getTag();
		}

		// isExpanded comes from the list view on each draw, so the icon follows the group's
		// current state.
		if(isExpanded){
			holder.icon.setImageBitmap(expandedIcon);
		}else{
			holder.icon.setImageBitmap(collapsedIcon);
		}
		FlightGroup flightGroup = groups.get(groupPosition);
		holder.title.setText(flightGroup.getTitle());
		return convertView;
	}

	/**
	 * Ids are plain positions, so they are reported as not stable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
