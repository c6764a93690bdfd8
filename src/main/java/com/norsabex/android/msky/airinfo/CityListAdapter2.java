/*
 * Supplies rows for the city list, one per point in the given list, and shows a header only on
 * entries that carry a code. On the first getView it inflates a pool of eight row views and hands
 * them out while ListView has none to recycle. Once the pool is empty, it inflates fresh rows
 * instead. Each new row gets a holder stored in its tag, so later binds skip the view lookups.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.MapPoint;

import java.util.LinkedList;
import java.util.List;

final class CityListAdapter2 extends BaseAdapter {

    private Context context;
    private List<MapPoint> cities;

    /**
     * Views are only taken out of this pool, never put back, so it serves at most the first eight
     * new rows.
     */
    private LinkedList<View> recycledViews = new LinkedList<View>();

    private boolean inflated;

    final CityListFragment owner;

    public CityListAdapter2(CityListFragment owner, Context context, List<MapPoint> cities) {
        this.owner = owner;
        this.context = context;
        this.cities = cities;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return cities.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int arg0) {
        return cities.get(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so ids do not stay stable if the list contents change.
        return arg0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (!inflated) {
            // The pool starts empty, so this loop runs exactly eight times, and the flag keeps it
            // from running again.
            do {
                recycledViews.add(View.inflate(context, R.layout.select_city_item, null));
            } while (recycledViews.size() < 8);
            inflated = true;
        }

        if (convertView == null) {
            if (recycledViews.size() <= 0) {
                convertView = View.inflate(context, R.layout.select_city_item, null);
            } else {
                convertView = recycledViews.removeFirst();
            }
            CityViewHolder2 holder = new CityViewHolder2(this);
            holder.headerView = (TextView) convertView.findViewById(R.id.select_city_item_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.select_city_item_name);
            holder.codeView = (TextView) convertView.findViewById(R.id.select_city_item_code);
            holder.pinyinView = (TextView) convertView.findViewById(R.id.select_city_item_pinyin);
            convertView.setTag(holder);
        }
        CityViewHolder2 holder = (CityViewHolder2) convertView.getTag();
        MapPoint city = (MapPoint) getItem(position);
        if (city.getCode() != null) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(city.getCode());
        } else {
            holder.headerView.setVisibility(View.GONE);
        }
        holder.nameView.setText(city.city);
        holder.codeView.setText( "(" + city.name + ")");
        // type is trimmed without a null check, so every point shown needs a non-null type.
        holder.pinyinView.setText(city.type.trim());
        return convertView;
    }
}
