/*
 * Shows passbook entries in a list that always has at least five rows. When fewer than five
 * passbooks exist, the remaining rows are filler, with their content hidden and a plain background
 * icon. Real rows show the start time, departure, arrival and a fixed label, with a highlighted
 * background icon and the right-hand image visible.
 */
package com.norsabex.android.msky.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.data.PassbookBean;

import java.util.List;

public final class PassbookAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PassbookBean> passbooks;
	
	public PassbookAdapter(final Context context, List<PassbookBean> passbooks) {
		inflater = LayoutInflater.from(context);
		this.passbooks = passbooks;
	}

	
	@Override
	public int getCount() {
		// Padding to five rows: with 2 passbooks the count is 5 and positions 2 to 4 become
		// filler, while with 7 passbooks the count is 7.
		if(passbooks.size() >= 5){
			return passbooks.size();
		}else{
			return 5;
		}
	}

	
	@Override
	public Object getItem(int position) {
		return passbooks.get(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PassbookViewHolder holder ;
		
		if(convertView == null){	
			convertView = inflater.inflate(R.layout.passbook_list_item, null);
			holder = new PassbookViewHolder();
			holder.startTime = (TextView)convertView.findViewById(R.id.start_time);
			holder.label = (TextView)convertView.findViewById(R.id.text_passbook_label);
			holder.departText = (TextView)convertView.findViewById(R.id.text_passbook_depart);
			holder.arriveText = (TextView)convertView.findViewById(R.id.text_passbook_arrive);
			holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.content);
			holder.leftIcon = (ImageView)convertView.findViewById(R.id.img_main_left);
			holder.rightIcon = (ImageView)convertView.findViewById(R.id.img_view);
			convertView.setTag(holder);
		}
		
		// Each branch sets the content visibility, the right icon's visibility and the left image,
		// since a recycled view may have been used for the other kind of row.
		if(position >= passbooks.size()){
			holder = ( PassbookViewHolder )convertView.getTag();
			holder.contentLayout.setVisibility(View.INVISIBLE);
			holder.leftIcon.setImageResource(R.drawable.passbook_item_normal_bg);
			holder.rightIcon.setVisibility(View.GONE);
		}else{
			holder = ( PassbookViewHolder )convertView.getTag();
			holder.leftIcon.setImageResource(R.drawable.passbook_item_current_bg);
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.contentLayout.setVisibility(View.VISIBLE);
			PassbookBean pb = passbooks.get(position);
			holder.startTime.setText(pb.getStarttime());
			holder.departText.setText(pb.getDepart());// 出发
			holder.arriveText.setText(pb.getArrive());// 到达
			// The label is a fixed string, not a value taken from the passbook.
			holder.label.setText("云途出行");
		}
		
		return convertView;
	}

	
}
