/*
 * Lists the facility categories that have points on the given airport, terminal and floor, and
 * opens IndoorSubCategoryActivity for the one tapped. loadCategories builds an SQL OR clause over
 * the kinds of each AirportDataStore.getCityMap() entry and keeps the entry when HotPointDb finds
 * a match; it then checks six fixed kinds one at a time. buildCategoryViews turns the list into
 * rows tagged with their index. A result code 99 from the sub-screen (request code 2) is passed
 * back unchanged to IndoorActivity.
 */
package com.norsabex.android.msky.activity.indoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.util.hotpoint.HotPointDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 室内图分类界面 */
public class IndoorCategoryActivity extends AbstractActivity implements
		View.OnClickListener {

	private LinearLayout categoryLayout;
	private List<String> categoryStrList;
	private HotPointDb poiDao;
	/**
	 * Matches the map-based entries at the head of categoryStrList index for index; the fixed
	 * kinds appended after them have no entry here, and onClick relies on that.
	 */
	private List<String> whereList;
	private String airportCode;
	private String terminal;
	private String floor;

	private void loadCategories() {

		AirportDataStore.getInstance(this);

		for (Map.Entry<String, List<String>> cate : AirportDataStore
				.getCityMap().entrySet()) {

			StringBuilder whereBuilder = new StringBuilder();
			for (String category : cate.getValue()) {
				// Each kind adds " kind = 'X' OR "; kinds A and B give " kind = 'A' OR  kind =
				// 'B'" once the trailing " OR " is cut off.
				whereBuilder.append(" kind = '").append(category).append("' OR ");
			}

			// An entry with an empty kind list would make the end index -4, and substring would
			// throw.
			String where = whereBuilder.substring(0,
					whereBuilder.length() - " OR ".length());

			// db中是否有属于此类的数据
			if (poiDao.hasMatching(where, airportCode, terminal, floor)) {
				categoryStrList.add(cate.getKey());
				whereList.add(where);
			}
		}

		// The six fixed kinds are checked one by one and get no where clause;
		// IndoorSubCategoryActivity recognises them by name.
		if (poiDao.hasMatching("kind = '值机岛'", airportCode, terminal, floor)) {
			categoryStrList.add("值机岛");
		}

		if (poiDao.hasMatching("kind = '登机口'", airportCode, terminal, floor)) {
			categoryStrList.add("登机口");
		}

		if (poiDao.hasMatching("kind = '行李提取'", airportCode, terminal, floor)) {
			categoryStrList.add("行李提取");
		}

		if (poiDao.hasMatching("kind = '餐饮'", airportCode, terminal, floor)) {
			categoryStrList.add("餐饮");
		}

		if (poiDao.hasMatching("kind = '休闲娱乐'", airportCode, terminal, floor)) {
			categoryStrList.add("休闲娱乐");
		}

		if (poiDao.hasMatching("kind = '商业'", airportCode, terminal, floor)) {
			categoryStrList.add("商业");
		}
	}

	private void buildCategoryViews() {

		int height = (int) getResources().getDimension(R.dimen.cell_height);
		for (int i = 0; i < categoryStrList.size(); i++) {
			View categoryView = View.inflate(this, R.layout.layout_cell_name, null);
			categoryView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			TextView nameTv = (TextView) categoryView.findViewById(R.id.name);
			nameTv.setText(categoryStrList.get(i));

			
			// The first row uses ic_cell, the last ic_cell_last and the others ic_cell_mid; a
			// single row gets ic_cell because the i == 0 branch is tested first.
			if (i == 0) {
				categoryView.setBackgroundResource(R.drawable.ic_cell);
			} else if (i == categoryStrList.size() - 1) {
				categoryView.setBackgroundResource(R.drawable.ic_cell_last);
			} else {
				categoryView.setBackgroundResource(R.drawable.ic_cell_mid);
			}

			categoryLayout.addView(categoryView);
			categoryView.setOnClickListener(this);
			// The tag is the row index that onClick uses to look up the title.
			categoryView.setTag(Integer.valueOf(i));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the chosen subcategory intent unchanged to IndoorActivity, which also expects
		// code 99.
		if ((resultCode == 99) && (requestCode == 2)) {
			setResult(99, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {

		Integer i = (Integer) v.getTag();
		String title = categoryStrList.get(i.intValue());

		Intent intent = new Intent(this, IndoorSubCategoryActivity.class);

		intent.putExtra("airportCode", this.airportCode);
		intent.putExtra("terminal", this.terminal);
		intent.putExtra("floor", this.floor);
		intent.putExtra("category", title);

		// Only map-based categories have an index below whereList.size(), so only they send a
		// where clause; fixed kinds are matched by name in the sub-screen.
		if (i.intValue() < whereList.size()) {
			intent.putExtra("where", whereList.get(i.intValue()));
		}

		startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_indoor_category);
		this.setSubtitle("分类");
		categoryLayout = (LinearLayout) findViewById(R.id.container);

		Intent intent = getIntent();
		airportCode = intent.getStringExtra("airportCode");
		terminal = intent.getStringExtra("terminal");
		floor = intent.getStringExtra("floor");

		// Both lists must exist before loadCategories fills them, and views are built only after
		// loading.
		categoryStrList = new ArrayList<String>();
		this.poiDao = HotPointDb.getInstance();

		whereList = new ArrayList<String>();
		loadCategories();
		buildCategoryViews();
	}

}
