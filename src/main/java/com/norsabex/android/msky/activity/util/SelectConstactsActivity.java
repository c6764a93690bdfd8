package com.norsabex.android.msky.activity.util;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.airinfo.CloseSearchViewListener;
import com.norsabex.android.msky.airinfo.ContactPickerFragment;
import com.norsabex.android.msky.airinfo.ContactsFragment;

import java.lang.reflect.Method;

public class SelectConstactsActivity extends AbstractActivity implements android.support.v7.widget.n,
		android.support.v7.widget.o, View.OnClickListener, CloseSearchViewListener {

	private SearchView searchView;
	private ContactPickerFragment contactFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_contacts_layout);
		setSubtitle("通讯录");
		if (savedInstanceState == null) {
			android.support.v4.app.x ft2 = d().a();
			ContactsFragment contactsFragment = new ContactsFragment();
			ft2.a(R.id.container, contactsFragment).c();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 添加搜索框
		searchView = new SearchView(e().d());
		searchView.a((View.OnClickListener) this);
		searchView.a((android.support.v7.widget.n) this);
		searchView.a((android.support.v7.widget.o) this);
		MenuItem searchViewItem = menu.add("Search");
		android.support.v4.view.z.a(searchViewItem, 2);
		android.support.v4.view.z.a(searchViewItem, (View) searchView);
		return true;
	}

	@Override
	public final boolean a_(String newText) {
		contactFragment.restartSearch(newText);
		return false;
	}

	@Override
	public final boolean b_() {
		android.support.v4.app.x ft2 = d().a();
		ft2.a(contactFragment);
		ft2.c();
		return false;
	}

	@Override
	public final void onCloseSearch() {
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
		android.support.v4.app.x ft2 = d().a();
		// 新建ContactPickerFragment
		contactFragment = new ContactPickerFragment();
		ft2.a(R.id.container, contactFragment);
		ft2.c();
	}
}
