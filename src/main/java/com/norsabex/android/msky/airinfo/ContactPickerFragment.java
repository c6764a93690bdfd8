/*
 * Searches the phone's contacts for a keyword and returns the chosen name and number.
 * restartSearch stores the keyword and restarts loader 0, and onCreateLoader queries the contacts
 * phone-data URI for numbers or display names containing it. onLoadFinished swaps the result into
 * a SimpleCursorAdapter and shows the list only while the keyword is non-empty. Tapping a row puts
 * its name and number in a RoutePair, sets that as the activity result and finishes the activity.
 * Tapping the background asks the host to close the search.
 */
package com.norsabex.android.msky.airinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.RoutePair;

public final class ContactPickerFragment extends BaseInfoFragment
    implements LoaderManager.LoaderCallbacks<Cursor>, android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    private SimpleCursorAdapter adapter;
    private CloseSearchViewListener closeListener;
    private String keyword;
    private ListView listView;
    /**
     * The column order fixes the indexes used in onItemClick: 1 is the display name and 2 the
     * number.
     */
    private String projection[] = {
        "_id", "display_name", "data1"
    };
    private String sortOrder;

    public ContactPickerFragment()
    {
        // Sorts names case-insensitively with the device locale's collation.
        sortOrder = "upper(display_name) COLLATE LOCALIZED ASC";
    }

    // creates the loader that searches phone contacts by number or name
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        // Single quotes are doubled so a keyword such as it's stays inside the quoted LIKE
        // pattern. Before restartSearch sets a keyword this value is null, and concatenation then
        // puts the text null into the pattern. onLoadFinished keeps the list hidden in that case.
        String keywordArg = keyword == null ? null : keyword.replace("'", "''");
        return new CursorLoader(getActivity(), uri, projection,
                "data1 like '%" + keywordArg + "%' OR display_name like '%" + keywordArg + "%'", null, sortOrder);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        rootView = layoutInflater.inflate(R.layout.search_city_layout, null);
        rootView.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.search_city_listview);
        // The row layout is the one ContactsAdapter uses for the same name and number views.
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.mq_contacts_list_item, null, new String[] {
            "display_name", "data1"
        }, new int[] {
            R.id.select_city_item_name, R.id.select_city_item_phone
        }, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs the first query at once with no keyword. Later searches reuse loader id 0 through
        // restartSearch.
        getLoaderManager().initLoader(0, null, this);
        return rootView;
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            closeListener = (CloseSearchViewListener)activity;
        }
        catch(ClassCastException classCastException)
        {
            throw new ClassCastException((new StringBuilder(String.valueOf(activity.toString()))).append("must implement CloseSearchViewListener").toString());
        }
    }

    // called when the contact search has finished
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // Visibility follows the keyword that is current when results arrive, so an empty keyword
        // hides the list even though its query still ran.
        if(!TextUtils.isEmpty(keyword))
            listView.setVisibility(View.VISIBLE);
        else
            listView.setVisibility(View.INVISIBLE);
        // swapCursor does not close the old cursor, unlike changeCursor. The CursorLoader owns and
        // closes the cursors it delivers.
        adapter.swapCursor(cursor);
    }

    // called when the loader is reset
    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
        // Drops the adapter's reference before the loader closes the cursor it handed over.
        adapter.swapCursor(null);
    }

    @Override
    public final void onClick(View view)
    {
        closeListener.onCloseSearch();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Cursor cursor = (Cursor)adapter.getItem(i);
        RoutePair routePair = new RoutePair(cursor.getString(1), cursor.getString(2));
        Intent intent = new Intent();
        // The caller must read the pair back under this exact key.
        intent.putExtra("constacts", routePair);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public final void restartSearch(String s)
    {
        // The keyword is stored before the restart because onCreateLoader reads this field, and no
        // arguments bundle is passed.
        keyword = s;
        getLoaderManager().restartLoader(0, null, this);
    }
}
