/*
 * Payment screen for a pickup order. onCreate reads the S2cCallTaxi from the "data" extra, shows
 * the driver's name, plate and mobile, and wires the pay button to TaxiPayClickListener.
 * requestFastTaxi sends the order id, mobile and taxiFee as a payment request. onPayResult reports
 * the payment status with the same order id and fee. Both replies go to payResultHandler and are
 * tagged with RequestContext ids 0 and 1.
 */
package com.norsabex.android.msky.activity.taxi;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sAliPayResult;
import cn.hx.msky.mob.p1.c2s.param.C2sFastTaxiParam;
import cn.hx.msky.mob.p1.s2c.data.S2cCallTaxi;

import com.pay.alipay.sdk.result.PayResult;
import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;

/**
 * 支付
 *
 */
public class TaxiPickUpPayActivity extends AbstractActivity {
	/** 司机信息 */
	S2cCallTaxi callTaxi;

	TextView driverNameView;
	TextView driverLicenseView;
	TextView driverMobileView;
	EditText feeInput;

	/**
	 * Sent in both the payment request and the result report, so each sends whatever value the
	 * field holds when it is called.
	 */
	String taxiFee;

	/** 支付按钮 */
	Button payButton;

	/** 上报支付结果 */
	static void onPayResult(TaxiPickUpPayActivity activity, PayResult payResult) {
		C2sAliPayResult result = new C2sAliPayResult();
		// A status that is null or not an integer, such as "abc", is reported as 0.
		int payStatus = 0;
		try {
			payStatus = Integer.parseInt(payResult.getResultStatus());
		} catch (Exception e) {
			// 状态无法解析时按0上报
		}
		result.setPayStatus(payStatus);
		result.setOrderId(activity.callTaxi.getOrderId());
		result.setTaxiFee(activity.taxiFee);
		// Sent silently with tag 1, and the reply type is S2cUpdateUserInfoItem.
		activity.startSilentRequest(new RequestParams("query", "300767",
				result, 3), new RequestContext(1, null,
				"cn.hx.msky.mob.p1.s2c.data.S2cUpdateUserInfoItem",
				activity.payResultHandler));
	}

	/** 支付请求 */
	final void requestFastTaxi(S2cCallTaxi taxiInfo) {
		C2sFastTaxiParam params = new C2sFastTaxiParam();
		params.setMobile(taxiInfo.getMobile());
		params.setOrderId(taxiInfo.getOrderId());
		params.setTaxiFee(taxiFee);

		// Non-silent request tagged 0 whose S2cFasttaxiParam reply also arrives on
		// payResultHandler.
		startRequest(new RequestParams("query", "300766", params, 3),
				new RequestContext(0, null,
						"cn.hx.msky.mob.p1.s2c.data.S2cFasttaxiParam",
						payResultHandler));
	}

	/** 处理支付返回信息 */
	Handler payResultHandler = new TaxiPayResultHandler(this);

	Handler orderHandler = new AlipayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taxi_by_fasttaxi_exe);

		setSubtitle("接机服务");

		driverNameView = (TextView) findViewById(R.id.execut_name);
		driverLicenseView = (TextView) findViewById(R.id.taxi_executive_taxinumber);
		driverMobileView = (TextView) findViewById(R.id.taxi_executive_mobile);

		payButton = (Button) findViewById(R.id.out_fare_bt);
		feeInput = (EditText) findViewById(R.id.out_fare_number);

		callTaxi = (S2cCallTaxi) getIntent().getSerializableExtra("data");

		// Without order data only a toast appears; the screen stays open and the pay button is
		// still wired.
		if (callTaxi == null) {
			Toast.makeText(getApplicationContext(), "无法获取司机信息！",
					Toast.LENGTH_SHORT).show();
		} else {
			driverNameView.setText(callTaxi.getDriverName());
			driverLicenseView.setText(callTaxi.getDriverLicense());
			driverMobileView.setText(callTaxi.getDriverMobile());
		}

		payButton.setOnClickListener(new TaxiPayClickListener(this));
	}

}
