/*
 * Binds rows of a city search cursor to list items and keeps a view holder in each row's tag, so a
 * recycled row is filled without finding its views again. Column 3 goes to the code view, column 1
 * to the name and column 4 to the detail view. CitySearchFragment reads the same columns when a
 * row is picked.
 */
package com.norsabex.android.msky.airinfo;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsabex.android.msky.R;

final class CityListAdapter extends CursorAdapter
{

    final CitySearchFragment fragment;

    public CityListAdapter(CitySearchFragment citySearchFragment, Context context)
    {
        // Starts with no cursor. CitySearchFragment supplies one through changeCursor once a
        // search runs.
        super(context, null);
        fragment = citySearchFragment;
    }

    // binds a city row to its recycled view
    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        CityViewHolder holder = (CityViewHolder)view.getTag();
        holder.codeView.setText(cursor.getString(3));
        holder.nameView.setText(cursor.getString(1));
        holder.detailView.setText(cursor.getString(4));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup)
    {
        View view = View.inflate(context, R.layout.select_city_item, null);
        // The section header in the shared row layout is hidden for every search result.
        view.findViewById(R.id.select_city_item_header).setVisibility(View.GONE);
        CityViewHolder holder = new CityViewHolder(this);
        holder.nameView = (TextView)view.findViewById(R.id.select_city_item_name);
        holder.codeView = (TextView)view.findViewById(R.id.select_city_item_code);
        holder.detailView = (TextView)view.findViewById(R.id.select_city_item_pinyin);
        view.setTag(holder);
        return view;
    }
}
