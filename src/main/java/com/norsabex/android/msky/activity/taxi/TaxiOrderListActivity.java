/*
 * Lists the user's taxi orders. onCreate starts a request with a loading message, and the
 * S2cTaxiOrderBookBriefInfos reply goes to responseHandler. showOrders sorts the returned orders
 * with orderComparator, keeps them in orders, and binds a new TaxiOrderListAdapter to listView.
 * Row clicks go to TaxiOrderListItemClickListener. The open helpers start the detail, call
 * animation, driver and payment screens, passing the order or S2cCallTaxi as an extra.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;
import cn.hx.msky.mob.p1.s2c.data.S2cTaxiOrderBookBriefInfos;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 订单列表
 *
 */
public class TaxiOrderListActivity extends AbstractActivity {
	/** 事件处理 */
	private Handler responseHandler = new TaxiOrderListHandler(this);
	/** 接送机相关信息 */
	S2cCallTaxi taxiInfo = new S2cCallTaxi();

	ListView listView;

	TaxiOrderListAdapter orderAdapter;

	List<BookBriefInfo> orders;

	/** 比较订单 */
	Comparator<BookBriefInfo> orderComparator = new TaxiOrderListComparator(this);

	/** 排序并显示返回的订单，无订单时提示并清空列表 */
	static void showOrders(TaxiOrderListActivity activity, Bundle bundle) {
		try {
			S2cTaxiOrderBookBriefInfos result = (S2cTaxiOrderBookBriefInfos) bundle
					.getSerializable("data");
			if (result != null && result.getBookBriefInfos() != null
					&& result.getBookBriefInfos().length != 0) {
				BookBriefInfo[] bookInfos = result.getBookBriefInfos();
				// Sorts the received array in place before it is wrapped as a list.
				Arrays.sort(bookInfos, activity.orderComparator);
				// Arrays.asList returns a fixed-size list that is backed by the sorted array.
				activity.orders = Arrays.asList(bookInfos);
				// A new adapter is built for each non-empty result instead of reusing the previous
				// one.
				activity.orderAdapter = new TaxiOrderListAdapter(activity,
						activity);
				activity.listView.setAdapter(activity.orderAdapter);
				activity.orderAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity.getApplicationContext(), "没有订单记录！",
						Toast.LENGTH_SHORT).show();
				// With no orders returned, an existing adapter is told to refresh. If there is no
				// adapter yet, only the toast appears.
				if (activity.orderAdapter != null) {
					if (activity.orders != null) {
						activity.orders.clear();
					}
					activity.orderAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			// Any exception while reading or showing the result is printed and then closes this
			// screen.
			e.printStackTrace();
			activity.finish();
		}
	}

	// Open order detail
	protected final void openOrderDetail(BookBriefInfo bookInfo) {
		Intent intent = new Intent(this, TaxiOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// "mlist_tag" is the key TaxiOrderDetailActivity reads in its onCreate.
		bundle.putSerializable("mlist_tag", bookInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// Animation
	protected final void openCallTaxiAnimation(S2cCallTaxi taxiInfo) {
		Intent intent = new Intent(this, CallTaxiAnimationActivity.class);
		intent.putExtra("data", taxiInfo);
		startActivity(intent);
	}

	// 打开司机接单界面
	protected final void openDriverOrder(S2cCallTaxi taxiInfo, String waitTime) {
		Intent intent = new Intent(this, TaxiDriverOrderActivity.class);
		intent.putExtra("data", taxiInfo);
		intent.putExtra("time", waitTime);
		startActivity(intent);
	}

	// 打开支付界面
	protected final void openPickUpPay(S2cCallTaxi taxiInfo) {
		Intent intent = new Intent(this, TaxiPickUpPayActivity.class);
		// TaxiPickUpPayActivity reads this "data" extra back as its S2cCallTaxi in onCreate.
		intent.putExtra("data", taxiInfo);
		startActivity(intent);
	}

	/** 初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_order_list);

		setSubtitle("叫车订单");

		listView = (ListView) findViewById(R.id.order_list);

		// Non-silent request with a loading message, tagged 0. Its S2cTaxiOrderBookBriefInfos
		// reply is delivered to responseHandler.
		startRequest(new RequestParams("query", "300770",
				new TaxiOrderListParams(this), 3), new RequestContext(
				0, getString(R.string.loading),
				"cn.hx.msky.mob.p1.s2c.data.S2cTaxiOrderBookBriefInfos",
				responseHandler));

		listView.setOnItemClickListener(new TaxiOrderListItemClickListener(this));
	}
}
