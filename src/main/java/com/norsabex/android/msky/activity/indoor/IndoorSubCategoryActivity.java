/*
 * Lists the facility names for one category and returns the one tapped. For the six fixed kinds it
 * queries HotPointDb by kind; for any other category it uses the "where" clause sent by
 * IndoorCategoryActivity. Each name becomes a row tagged with its index, and onClick finishes with
 * result code 99 and the name in the "subcategory" extra, which IndoorActivity uses to look up the
 * matching points.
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
import com.norsabex.android.msky.util.hotpoint.HotPointDb;

import java.util.List;

/** 分类子项界面 */
public class IndoorSubCategoryActivity extends AbstractActivity implements
		View.OnClickListener {

	private LinearLayout itemLayout;
	private List<String> itemStrList;

	@Override
	public void onClick(View v) {
		Integer i = (Integer) v.getTag();

		String s = itemStrList.get(i.intValue());
		Intent result = new Intent();
		result.putExtra("subcategory", s);
		// 99 is the code that IndoorCategoryActivity and IndoorActivity check before using the
		// result.
		setResult(99, result);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_indoor_subcategory);

		Intent intent = getIntent();
		setSubtitle(intent.getStringExtra("category"));

		itemLayout = ((LinearLayout) findViewById(R.id.container));
		String category = intent.getStringExtra("category");

		intent = getIntent();
		String airportCode = intent.getStringExtra("airportCode");
		String terminal = intent.getStringExtra("terminal");
		String floor = intent.getStringExtra("floor");

		// These six names must match the fixed kinds added by IndoorCategoryActivity, which sends
		// no where clause for them.
		if (category.equals("值机岛") || category.equals("登机口")
				|| category.equals("行李提取") || category.equals("餐饮")
				|| category.equals("休闲娱乐") || category.equals("商业")) {

			itemStrList = HotPointDb.getInstance().getNamesByKind(category, airportCode,
					terminal, floor);

		} else {
			// Other categories depend on the where clause built by IndoorCategoryActivity from the
			// kinds of the map entry.
			String where = intent.getStringExtra("where");
			itemStrList = HotPointDb.getInstance().getNames(where, airportCode, terminal,
					floor);
		}

		int height = (int) getResources().getDimension(R.dimen.cell_height);

		for (int index = 0; index < itemStrList.size(); index++) {
			View itemView = View.inflate(this, R.layout.layout_cell_name, null);
			itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
			TextView nameTv = (TextView) itemView.findViewById(R.id.name);
			nameTv.setText(itemStrList.get(index));

			// Same row background scheme as the category screen; a single row gets ic_cell.
			if (index == 0) {
				itemView.setBackgroundResource(R.drawable.ic_cell);
			} else if (index == itemStrList.size() - 1) {
				itemView.setBackgroundResource(R.drawable.ic_cell_last);
			} else {
				itemView.setBackgroundResource(R.drawable.ic_cell_mid);
			}

			itemLayout.addView(itemView);
			itemView.setOnClickListener(this);
			// The tag is the index that onClick uses to pick the name from itemStrList.
			itemView.setTag(Integer.valueOf(index));
		}
	}
}
