/*
 * Builds the back page of a boarding pass from two parallel lists in the PassbookBean taken from
 * the "data" extra. Each title becomes a black 16sp TextView; every title except the first is
 * preceded by a divider image, and a grey 14sp description follows when one exists at the same
 * index. If passbook is null, the container stays empty. The options menu is cleared, so the
 * inherited items do not appear.
 */
package com.norsabex.android.msky.activity.passbook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PassbookBean;

import java.util.List;

public class PassbookBackActivity extends AbstractActivity {

	private PassbookBean passbook;
	private LinearLayout container;
	private Handler handler = new PassbookBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passbook_back_activity);
		container = (LinearLayout) findViewById(R.id.menu_linear);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				passbook = (PassbookBean) bundle.getSerializable("data");
			}
		}
		if (passbook != null) {
			List<String> description = passbook.getDescription();
			List<String> description_title = passbook.getDescription_title();
			// The title list drives the loop, so extra descriptions are ignored. For example,
			// three titles and two descriptions give title, text, divider, title, text, divider,
			// title.
			for (int i = 0; i < description_title.size(); i++) {
				if (i != 0) {
					LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// setMargins and setPadding take raw pixels, so these gaps do not scale with
					// screen density.
					textParams.setMargins(20, 15, 20, 0);
					ImageView divider = new ImageView(this);
					divider.setLayoutParams(textParams);
					divider.setImageResource(R.drawable.divider);
					container.addView(divider);
				}
				TextView title = new TextView(this);
				title.setTextColor(Color.BLACK);
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textParams.setMargins(20, 10, 20, 0);
				title.setLayoutParams(textParams);
				title.setPadding(0, 5, 0, 0);

				// setTextSize with one argument uses sp units.
				title.setTextSize(16);
				title.setText(description_title.get(i));
				container.addView(title);

				// Same as i < description.size(); it stops a shorter description list from
				// throwing.
				if (i <= description.size() - 1) {
					textParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textParams.setMargins(20, 10, 20, 0);
					TextView text = new TextView(this);
					text.setTextColor(Color.GRAY);
					text.setLayoutParams(textParams);
					text.setTextSize(14);
					text.setText(description.get(i));
					container.addView(text);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.clear();// 删除父类Activity的菜单选项
		return true;
	}
}
