/*
 * Shows the user's bean details. onCreate inflates a header that holds the total and sends a
 * "query" request with code 1102005, giving DetailsMessageHandler as the handler for the response.
 * showPointsDetails takes a Bundle whose "data" entry is the response, binds the list with the
 * header and GuessListAdapter, and sizes the total by its digit count.
 */
package com.norsabex.android.msky.activity.skypeas;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.S2cMskyUserPointsDetails;
import cn.hx.msky.mob.p1.s2c.data.S2cPointscell;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SkypeasDetailsActivity extends AbstractActivity {
	List<S2cPointscell> pointsList;
	String beanNumStr;
	long beanNum;
	ListView listView;
	S2cPointscell pointsCell;
	Context context;
	TextView beanNumText;
	View header;
	GuessListAdapter adapter;
	String[] tabLabels;
	String title;

	// Fills the list and the bean total from the server response
	static void showPointsDetails(SkypeasDetailsActivity activity, Bundle bundle) {
		S2cMskyUserPointsDetails details = (S2cMskyUserPointsDetails) bundle.getSerializable("data");
		if (details != null) {
			activity.pointsList = details.getPointslist();
			// A missing list becomes empty, so pointsList is non-null whenever details arrived.
			if (activity.pointsList == null) {
				activity.pointsList = new ArrayList<S2cPointscell>();
			}
			activity.listView = (ListView) activity.findViewById(R.id.lv_skypeas_details);
			activity.adapter = new GuessListAdapter(activity);
			// The header is added before setAdapter, which older ListView versions require. The
			// false makes the header unselectable.
			activity.listView.addHeaderView(activity.header, null, false);
			activity.listView.setAdapter(activity.adapter);
			activity.beanNum = details.getBean_num();
			activity.beanNumText.setText(String.valueOf(activity.beanNum));
			activity.beanNumStr = String.valueOf(activity.beanNum);
			// Smaller text for longer numbers
			if (activity.beanNumStr.length() == 4) {
				activity.beanNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						activity.getResources().getInteger(R.integer.skypeas_quantitiy_size_s));
			} else if (activity.beanNumStr.length() == 3) {
				activity.beanNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						activity.getResources().getInteger(R.integer.skypeas_quantitiy_size_m));
			} else if (activity.beanNumStr.length() == 2) {
				activity.beanNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						activity.getResources().getInteger(R.integer.skypeas_quantitiy_size_l));
			}
		} else {
			// When no details arrive, a toast is shown and the list stays unbound.
			Toast.makeText(activity.getApplicationContext(), "操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alertlist);
		context = this;
		setSubtitle("旅豆明细");
		header = View.inflate(context, R.layout.alert_guess_total_lable, null);
		beanNumText = (TextView) header.findViewById(R.id.tv_bean_num);
		// The handler field is initialized before onCreate runs, even though it is declared lower
		// in the class.
		startRequest(new RequestParams("query",
				"1102005", new DetailsC2sParam(this), 3),
				new RequestContext(0, "网络异常请稍后再试",
						S2cMskyUserPointsDetails.class.getName(), handler));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 重置菜单
		super.onCreateOptionsMenu(menu);
		// Clearing the menu removes any items the superclass added, so this screen shows none.
		menu.clear();
		return true;
	}

	private Handler handler = new DetailsMessageHandler(this);

}
