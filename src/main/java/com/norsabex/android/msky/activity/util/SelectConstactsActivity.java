/*
 * Contacts screen with a search box in the action bar. A ContactsFragment fills the container;
 * opening the search view adds a ContactPickerFragment on top, each text change restarts that
 * fragment's search, and closing the search view removes it. contactFragment is the shared link:
 * it is replaced on every open and read by the query and close callbacks, so those depend on the
 * search view having been opened first.
 */
package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.CloseSearchViewListener;
import com.norsabex.android.msky.airinfo.ContactPickerFragment;
import com.norsabex.android.msky.airinfo.ContactsFragment;

import java.lang.reflect.Method;

public class SelectConstactsActivity extends AbstractActivity implements SearchView.OnCloseListener,
		SearchView.OnQueryTextListener, View.OnClickListener, CloseSearchViewListener {

	private SearchView searchView;
	private ContactPickerFragment contactFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_contacts_layout);
		setSubtitle("通讯录");
		// The fragment manager restores fragments after recreation, so the list fragment is added
		// only on first creation to avoid a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
			ContactsFragment contactsFragment = new ContactsFragment();
			ft2.add(R.id.container, contactsFragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 添加搜索框
		searchView = new SearchView(getActionBar().getThemedContext());
		searchView.setOnSearchClickListener((View.OnClickListener) this);
		searchView.setOnCloseListener((SearchView.OnCloseListener) this);
		searchView.setOnQueryTextListener((SearchView.OnQueryTextListener) this);
		MenuItem searchViewItem = menu.add("Search");
		MenuItemCompat.setShowAsAction(searchViewItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setActionView(searchViewItem, (View) searchView);
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView; results already follow each
		// text change.
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		contactFragment.restartSearch(newText);
		return false;
	}

	@Override
	public final boolean onClose() {
		FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
		ft2.remove(contactFragment);
		ft2.commit();
		// Returning false lets the SearchView go on with its default close behaviour after the
		// picker is removed.
		return false;
	}

	@Override
	public final void onCloseSearch() {
		// Any failure to find or call the method is swallowed, leaving the search view open.
		try {
			// 反射调用SearchView的onCloseClicked()关闭搜索框
			Method method = searchView.getClass().getDeclaredMethod("onCloseClicked");
			method.setAccessible(true);
			method.invoke(searchView);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
		// 新建ContactPickerFragment
		contactFragment = new ContactPickerFragment();
		ft2.add(R.id.container, contactFragment);
		ft2.commit();
	}
}
