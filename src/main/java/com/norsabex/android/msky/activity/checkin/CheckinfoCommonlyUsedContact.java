/*
 * Shows the signed-in user's frequent contacts and lets them be picked, added or deleted. onCreate
 * starts with an empty list and loads it through a "300001" request with operator type 3. The same
 * handler also receives the delete request (operator type 1, code deleteRequestCode) and the
 * "300004" fellow-passenger check (code 1) that a tap starts. When the launching intent sets
 * "isGetPassenter", a tap returns the contact to the caller and the add menu item is hidden. The
 * add item opens CheckInfoAddPassenger, and onActivityResult either appends the new contact to
 * contacts or passes the result straight back up.
 */
package com.norsabex.android.msky.activity.checkin;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.hx.msky.mob.p1.c2s.param.C2sFavoritePeople;
import cn.hx.msky.mob.p1.c2s.param.C2sFellowPassengerInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.FavoritePeopleAdapter;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用联系人列表
 *
 */
public class CheckinfoCommonlyUsedContact extends AbstractActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView listView;
	FavoritePeopleAdapter adapter;
	/**
	 * The same list object is given to the adapter in onCreate, so any code that changes it must
	 * call notifyDataSetChanged for the list view to follow.
	 */
	List<S2cFavoritePeople> contacts;
	int selectedIndex;
	private final int deleteRequestCode = 10101;
	Handler handler = new CheckinfoCommonlyUsedContactHandler(this);
    private boolean showAddButton=false;

	/**
	 * 请求删除指定位置的联系人
	 */
	void deleteContact(int position) {
		// Stored before the request is sent; position must be a valid index into contacts.
		selectedIndex = position;
		S2cFavoritePeople people = contacts.get(position);
		C2sFavoritePeople request = new C2sFavoritePeople();
		request.setId(people.getId());
		// Operator type 1 marks a delete, while onCreate uses 3 for the list query; both go to
		// service code 300001.
		request.setOperatorType(1);
		this.startRequest(new RequestParams("query", "300001", request, 3),
				new RequestContext(deleteRequestCode,
						"删除联系人失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList", handler));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 99 is the plain add flow started from the menu: the new contact is appended and the
			// list redrawn.
			if (requestCode == 99) {
				S2cFavoritePeople people = (S2cFavoritePeople) data
						.getSerializableExtra("passenger");
				contacts.add(people);
				adapter.notifyDataSetChanged();
			} else if (requestCode == 199) {
				setResult(RESULT_OK, data);
				finish();
			}

		}
		else if(resultCode == 404)
		{
			
			// A 404 result from the add screen also carries a "passenger" extra and is handled
			// like request 99, whichever request code started it.
			S2cFavoritePeople people = (S2cFavoritePeople) data
			.getSerializableExtra("passenger");
	        contacts.add(people);
	    adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_simple_list);
		setSubtitle("常用联系人");
		/**
		 * 是否显示添加按钮
		 */
		if(!this.getIntent().getBooleanExtra("isGetPassenter", false))
		showAddButton=true;
		listView = (ListView) this.findViewById(R.id.simpeList);
		adapter = new FavoritePeopleAdapter(this);
		contacts = new ArrayList<S2cFavoritePeople>();
		adapter.setPeople(contacts);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		// Operator type 3 with no id set asks for the list; the adapter stays empty until the
		// response is handled.
		C2sFavoritePeople people = new C2sFavoritePeople();
		people.setOperatorType(3);
		this.startRequest(new RequestParams("query", "300001", people, 3),
				new RequestContext(0,
						"获取常用联系人列表失败",
						"cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList", handler));

	}


	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();
		// Item id 1 is the one onOptionsItemSelected reacts to; when showAddButton is false the
		// menu stays empty.
		if(showAddButton)
		 MenuItemCompat.setShowAsAction(menu.add(0, 1, 0, "添\u2000\u2000\u2000\u2000加").setIcon(R.drawable.menu_add), MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		S2cFavoritePeople p = (S2cFavoritePeople) adapter.getItem(position);
		// Picking mode: the contact goes back under "people" and the screen closes without any
		// request.
		if (getIntent().getBooleanExtra("isGetPassenter", false)) {
			Intent intent = new Intent();
			intent.putExtra("people", p);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// Otherwise the contact's certificate and mobile are sent to service 300004 with
			// request code 1.
			C2sFellowPassengerInfo fellowPassengerInfo = new C2sFellowPassengerInfo();
			fellowPassengerInfo.setCertNo(p.getCertNo());
			fellowPassengerInfo.setCertType(p.getCertType());
			fellowPassengerInfo.setUserMobile(p.getUserMobile());
			this.startRequest(new RequestParams("query", "300004", fellowPassengerInfo, 3),
					new RequestContext(
							1,
							"判断同机乘客失败",
							"cn.hx.msky.mob.p1.s2c.data.S2cFellowTravellers",
							handler));
		}
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The dialog only confirms; the delete listener receives this position and is run only on
		// 确定, while 取消 just closes it. Returning true consumes the long press so no item click
		// follows.
		S2cFavoritePeople people = contacts.get(position);
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(
				"确认删除联系人：" + people.getUserName() + " ?").setPositiveButton("确定",
				new CheckinfoCommonlyUsedContactDeleteListener(this, position))
				.setNegativeButton("取消", null).create();
		dialog.show();
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			Intent intent = new Intent(this, CheckInfoAddPassenger.class);
			intent.putExtra("type",2);
			// "start" decides which request code is used and therefore whether onActivityResult
			// keeps the new contact or forwards it.
			String  start = this.getIntent().getStringExtra("start");
			if(start!=null && start.equals("selectseat")){
				startActivityForResult(intent, 199);
			}
			else{
				startActivityForResult(intent, 99);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
