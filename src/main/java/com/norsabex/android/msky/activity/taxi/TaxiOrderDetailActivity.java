/*
 * Shows one taxi order passed in the "mlist_tag" extra. onCreate fills in the fields, picks
 * drop-off or flight-pickup wording, and sets the status text, hiding the button area for every
 * known status except 1. On the first window focus change, the content area is sized to the screen
 * height minus the header, buttons, status bar and title bar. The share button uses
 * TaxiOrderDetailClickListener, and onActivityResult calls the static share method. That method
 * sends a fixed promotional text through the system chooser, SMS or ShareTwitterUtil.
 */
package com.norsabex.android.msky.activity.taxi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hx.msky.mob.p1.s2c.data.BookBriefInfo;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.dialog.SysProgress;
import com.norsabex.android.msky.util.ShareTwitterUtil;
import com.norsabex.android.msky.util.StringUtils;

import java.lang.reflect.Field;

/**
 * 订单详情界面
 * 
 */
public class TaxiOrderDetailActivity extends AbstractActivity {
	Context context;

	ShareTwitterUtil shareDialog;

	// 订单以及司机信息
	BookBriefInfo bookInfo;

	private View.OnClickListener shareClickListener = new TaxiOrderDetailClickListener(this);

	// 标题区域布局
	LinearLayout headerLayout;
	// 按钮区域布局
	LinearLayout buttonLayout;
	// 内容显示区域布局
	View contentView;
	// 司机信息布局
	LinearLayout driverLayout;
	// 司机信息布局分隔条
	View driverDivider;

	// 状态区域显示（支付、订单信息）
	TextView statusView;
	/**
	 * Reused for every field filled in onCreate, so afterwards it refers only to the last view
	 * that was set.
	 */
	TextView valueView;

	// 分享
	Button shareButton;

	// 标记是否已调整布局
	boolean sizeAdjusted = false;

	Handler messageHandler = new TaxiOrderDetailShareHandler(this);

	/** 按所选方式分享：6为系统分享，5为短信，其余交给分享工具 */
	static void share(TaxiOrderDetailActivity activity, int type) {
		if (6 == type) {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.TEXT",
					"飞行助手可以叫车啦，首次叫车送5元！");
			activity.startActivity(Intent.createChooser(intent, "分享"));
		} else if (5 == type) {
			// The bare smsto: URI opens an SMS composer with no recipient, and sms_body prefills
			// the message text.
			Uri uri = Uri.parse("smsto:");
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			intent.putExtra("sms_body", "飞行助手可以叫车啦，首次叫车送5元！");
			activity.startActivity(intent);
		} else {
			// Every other type goes to ShareTwitterUtil.shareTo. A new instance is created for
			// each share and kept in shareDialog.
			activity.shareDialog = new ShareTwitterUtil(activity,
					"飞行助手可以叫车啦，首次叫车送5元！");
			activity.shareDialog.shareTo(type);
		}
	}

	/** MosaicActivity answers 9527 once the edited screenshot is stored, 9528 when it is discarded. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Progress is dismissed for every result, including ones that match neither code.
		SysProgress.dismiss();
		// The request code is the chosen share item (see TaxiOrderDetailShareHandler).
		if (resultCode == 9527) {
			share(this, requestCode);
		} else if (resultCode == 9528) {
			// Clears the stored share_image preference when the edited screenshot is discarded.
			PreferenceData.putMQString(this, "share_image", null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_order_detail);

		setSubtitle("订单详情");

		statusView = (TextView) findViewById(R.id.taxi_check_status);

		headerLayout = (LinearLayout) findViewById(R.id.title_ly);
		contentView = findViewById(R.id.taxi_detail);
		buttonLayout = (LinearLayout) findViewById(R.id.taxi_button);

		driverDivider = findViewById(R.id.taxi_driver_divider);
		driverLayout = (LinearLayout) findViewById(R.id.taxi_driver_ly);

		shareButton = (Button) findViewById(R.id.taxi_order_detail_share);
		shareButton.setOnClickListener(shareClickListener);

		context = this;

		// The caller must supply a BookBriefInfo under "mlist_tag", as
		// TaxiOrderListActivity.openOrderDetail does, and every read below depends on it.
		bookInfo = (BookBriefInfo) getIntent()
				.getSerializableExtra("mlist_tag");

		int bookStatus = bookInfo.getBookStatus();

		// 订单生成时间
		String createTime = bookInfo.getCreateTime();
		valueView = (TextView) findViewById(R.id.taxi_pay_time_money);
		valueView.setText(createTime);

		// 目的地
		valueView = (TextView) findViewById(R.id.taxi_value_destination);
		valueView.setText(bookInfo.getDestAddr());

		// 订单号
		valueView = (TextView) findViewById(R.id.taxi_value_order);
		valueView.setText(Long.toString(bookInfo.getOrderId()));

		// 若司机名称为空，则隐藏司机信息
		if (StringUtils.isEmptyString(bookInfo.getDriverName())) {
			driverLayout.setVisibility(View.GONE);
			driverDivider.setVisibility(View.GONE);
		} else {
			valueView = (TextView) findViewById(R.id.taxi_value_driver_name);
			valueView.setText(bookInfo.getDriverName());

			valueView = (TextView) findViewById(R.id.taxi_value_car_license);
			valueView.setText(bookInfo.getDriverLicense());

			valueView = (TextView) findViewById(R.id.taxi_value_driver_mobile);
			valueView.setText(bookInfo.getDriverMobile());
		}

		// Order types other than 0 and 1 leave the layout's own text in place.
		if (bookInfo.getOrderType() == 0) {
			valueView = (TextView) findViewById(R.id.taxi_value_order_type);
			valueView.setText("即时用车");
		} else if (bookInfo.getOrderType() == 1) {
			valueView = (TextView) findViewById(R.id.taxi_value_order_type);
			valueView.setText("预约叫车");
		}

		// An empty fee is shown as ¥0.0. Otherwise the raw fee string gets a ¥ prefix, so "35"
		// becomes ¥35.
		if (StringUtils.isEmptyString(bookInfo.getTaixFree())) {
			valueView = (TextView) findViewById(R.id.taxi_value_fee);
			valueView.setText("\u00a50.0");
		} else {
			valueView = (TextView) findViewById(R.id.taxi_value_fee);
			valueView.setText("\u00a5" + bookInfo.getTaixFree());
		}

		// 出发地不为空，且航班号和日期为空，则显示为送机服务，否则为航班接机
		if (!StringUtils.isEmptyString(bookInfo.getDeptAddr())
				&& StringUtils.isEmptyString(bookInfo.getFlightNo())
				&& StringUtils.isEmptyString(bookInfo.getFlightDate())) {
			valueView = (TextView) findViewById(R.id.detail_type);
			valueView.setText("送机服务");

			valueView = (TextView) findViewById(R.id.departorarriva);
			valueView.setText("出发地: ");

			valueView = (TextView) findViewById(R.id.depart_city);
			valueView.setText(bookInfo.getDeptAddr());

			// 送机不显示日期，因此需设为null
			valueView = (TextView) findViewById(R.id.ly_plane_date);
			valueView.setText(null);

			valueView = (TextView) findViewById(R.id.depart_date);
			valueView.setText(null);
		} else {
			valueView = (TextView) findViewById(R.id.detail_type);
			valueView.setText("航班接机");

			valueView = (TextView) findViewById(R.id.departorarriva);
			valueView.setText("航班号: ");

			valueView = (TextView) findViewById(R.id.depart_city);
			valueView.setText(bookInfo.getFlightNo());

			valueView = (TextView) findViewById(R.id.ly_plane_date);
			valueView.setText("日期: ");

			valueView = (TextView) findViewById(R.id.depart_date);
			valueView.setText(bookInfo.getFlightDate());
		}

		// Status codes 1 to 7 each map to a fixed label. Only 1 (paid) keeps the button area
		// visible. Unknown codes keep both the layout's default status text and the buttons.
		switch (bookStatus) {
		case 6:
			statusView.setText("未付款");
			buttonLayout.setVisibility(View.GONE);
			break;

		case 1:
			statusView.setText("已付款");
			break;

		case 7:
			statusView.setText("已上车");
			buttonLayout.setVisibility(View.GONE);
			break;

		case 2:
			statusView.setText("已取消");
			buttonLayout.setVisibility(View.GONE);
			break;

		case 4:
			statusView.setText("等待接驾");
			buttonLayout.setVisibility(View.GONE);
			break;

		case 3:
			statusView.setText("等待接单");
			buttonLayout.setVisibility(View.GONE);
			break;

		case 5:
			statusView.setText("订单已超时");
			buttonLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * 调整组件布局
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// By the first focus change the views have been laid out and have sizes. sizeAdjusted then
		// stops the resize from running again on later focus changes.
		if (!sizeAdjusted) {
			Display disp = getWindowManager().getDefaultDisplay();
			int dispHeight = disp.getHeight();
			int headerHeight = 0;
			int buttonHeight = 0;

			// UNSPECIFIED specs let each layout measure at its natural size with no limit from the
			// parent.
			int width = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);

			int statusBarHeight = 0;
			try {
				// The status bar height is read by reflection from the platform's internal
				// dimension resources. If any step throws, it stays 0 and the content is sized as
				// if there were no status bar.
				final Class<?> c = Class.forName("com.android.internal.R$dimen");
				final Object obj = c.newInstance();
				final Field field = c.getField("status_bar_height");
				final int sbar = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = getResources().getDimensionPixelSize(sbar);
			} catch (final Exception e) {
				e.printStackTrace();
			}

			// 重新计算头部标题以及底部按钮区域高度
			headerLayout.measure(width, height);
			headerHeight = headerLayout.getHeight();

			buttonLayout.measure(width, height);
			buttonHeight = buttonLayout.getMeasuredHeight();

			// For example, a 1280 px screen with a 100 header, 120 buttons, 50 status bar and 96
			// title bar leaves 1280-100-120-50-96 = 914 px for the content.
			int contentHeight = dispHeight - headerHeight - buttonHeight
					- statusBarHeight - getTitleBar().getBarHeight();

			// Clamped so that a header and button area taller than the screen cannot produce a
			// negative height.
			if (contentHeight <= 0) {
				contentHeight = 0;
			}

			contentView.getLayoutParams().height = contentHeight;

			sizeAdjusted = true;
		}

	}
}
