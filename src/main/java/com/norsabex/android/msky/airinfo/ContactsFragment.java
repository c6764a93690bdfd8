/*
 * Shows phone contacts as a lettered list. A CursorLoader queries the phone data sorted by sort
 * key. onLoadFinished then groups the rows under letter headers, replaces the list the adapter
 * reads, and rebuilds the letter index for the scroll bar. Tapping a row returns that contact
 * under the "constacts" extra and finishes the host activity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.bean.RoutePair;
import com.norsabex.android.msky.view.SelectConstactsScrollBar;

import java.util.ArrayList;
import java.util.List;

public final class ContactsFragment extends BaseInfoFragment implements
        LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    /**
     * Columns are read by position in onLoadFinished: 0 is the name, 1 the number, 2 the sort key.
     */
    private String[] projection = { "display_name", "data1", "sort_key" };
    private ContactsAdapter adapter;
    ListView listView;
    /**
     * Sorting keeps contacts with the same initial next to each other, which the grouping in
     * onLoadFinished relies on to label only the first of each run.
     */
    private String sortOrder = "UPPER(sort_key) COLLATE LOCALIZED ASC";
    List<RoutePair> contacts = new ArrayList<RoutePair>();

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        return new CursorLoader(getActivity(), uri, projection, null, null, sortOrder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is kept because onLoadFinished later looks up the scroll bar in it.
        rootView = inflater.inflate(R.layout.scrollbar_select_tel_contacts_list, null);
        listView = (ListView) findViewById(R.id.select_city_listview);
        adapter = new ContactsAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        getLoaderManager().initLoader(0, null, this);
        return rootView;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        List<RoutePair> contacts = new ArrayList<RoutePair>(cursor != null ? cursor.getCount() : 0);
        if (cursor != null) {
            List<RoutePair> specContacts = new ArrayList<RoutePair>();
            // '-' has bit 5 set, and the mask clears that bit, so no masked key can equal it; the
            // first valid letter therefore always starts a new labelled group.
            char lastPref = '-';
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                RoutePair contact = new RoutePair(cursor.getString(0), cursor.getString(1));
                String key = cursor.getString(2);
                if (key != null && key.length() > 0) {
                    // 清除第 5 位，小写字母转为大写
                    char pref = (char) (key.charAt(0) & 0xdf);
                    // For example, a key starting with 'w' (0x77) masks to 'W' (0x57). A row
                    // matching the current letter joins that group without a label.
                    if (pref == lastPref) {
                        contacts.add(contact);
                    } else {
                        // A new initial outside A–Z, such as a digit, goes to the trailing group
                        // instead.
                        if (pref >= 'A' && pref <= 'Z') {
                            lastPref = pref;
                            contact.label = String.valueOf(lastPref);
                            contacts.add(contact);
                        } else {
                            specContacts.add(contact);
                        }
                    }
                } else {
                    specContacts.add(contact);
                }
            }
            if (specContacts.size() > 0) {
                for (RoutePair contact : specContacts) {
                    contacts.add(contact);
                }
                // Leftover rows follow the lettered ones, and only the first of them gets "#";
                // with 5 lettered and 2 leftover rows, index 5 is labelled.
                contacts.get(contacts.size() - specContacts.size()).label = "#";
            }
        }

        this.contacts = contacts;
        adapter.notifyDataSetChanged();

        SelectConstactsScrollBar scrollBar = (SelectConstactsScrollBar) rootView
                .findViewById(R.id.select_city_scroll_bar);
        // The index is rebuilt from the new list on each load so its positions match the rows just
        // shown.
        scrollBar.setOnSelectListener(new ContactsIndexListener(this, this.contacts));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RoutePair contacts = (RoutePair) adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("constacts", contacts);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
