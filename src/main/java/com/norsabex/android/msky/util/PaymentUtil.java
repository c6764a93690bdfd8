package com.norsabex.android.msky.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.pay.PayHelper;
import com.pay.core.crypto.sign.RSASign;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.dataencryption.DataProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class PaymentUtil {
	public void pay(Activity activity, Handler mHandler) {
		String orderInfo = buildSignedOrder(activity);
		new PayHelper().pay(orderInfo, mHandler, 0, activity, activity);
	}

	private static String buildSignedOrder(Activity activity) {
		String orderInfo = "";

		// 签约支付宝账号或商户设置的id
		orderInfo += "app_id=\"YOUR_APP_ID\"&app_name=\"mc\"&";
		
		orderInfo += "biz_type=\"trust_login\"&";
		orderInfo += "partner=\"YOUR_PARTNER_ID\"&";
		
		// 接收支付宝支付结果的异步通知地址
		orderInfo += "notify_url=\"" + URLEncoder.encode("http://callback.example/result") + "\"";
		String sign = RSASign.sign(orderInfo, new DataProvider().getMessage2(activity.getApplicationContext()));
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		orderInfo += "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";
		return orderInfo;
	}

	/**
	 * 创建订单信息并发起支付
	 * 
	 * @param ALIPAY_PARTNER
	 *            签约合作者身份ID
	 * @param ALIPAY_SELLER
	 *            签约卖家支付宝账号
	 * @param subject
	 *            商品名称
	 * @param body
	 *            商品详情
	 * @param total_fee
	 *            商品金额
	 * @param ALIPAY_NOTIFY_URL
	 *            服务器异步通知页面路径
	 * @param sign
	 *            签名，为空时在本地生成
	 * @param signType
	 *            签名类型
	 * @param outOrderNumber
	 *            商户网站唯一订单号，为空时自动生成
	 */
	@SuppressWarnings("deprecation")
	public void pay(Activity activity, Handler mHandler, String ALIPAY_PARTNER, String ALIPAY_SELLER, String subject,
			String body, String total_fee, String ALIPAY_NOTIFY_URL, String sign, String signType, String outOrderNumber) {
		try {
			StringBuilder orderInfo = new StringBuilder();
			// 签约合作者身份ID
			orderInfo.append("partner=\"");
			orderInfo.append(ALIPAY_PARTNER);
			// 签约卖家支付宝账号
			orderInfo.append("\"&seller=\"");
			orderInfo.append(ALIPAY_SELLER);
			// 商户网站唯一订单号
			orderInfo.append("\"&out_trade_no=\"");
			if (TextUtils.isEmpty(outOrderNumber)) {
				SimpleDateFormat df = new SimpleDateFormat("MMddHHmmss");// 设置日期格式
				String number = df.format(new Date());

				Random r = new Random();
				orderInfo.append((number + r.nextInt()).substring(0, 15));
			} else {
				orderInfo.append(outOrderNumber);
			}
			// 商品名称
			orderInfo.append("\"&subject=\"");
			orderInfo.append(subject);
			// 商品详情
			orderInfo.append("\"&body=\"");
			orderInfo.append(body);
			// 商品金额
			orderInfo.append("\"&total_fee=\"");
			orderInfo.append(total_fee);
			// 服务器异步通知页面路径
			orderInfo.append("\"&notify_url=\"");
			orderInfo.append(ALIPAY_NOTIFY_URL);
			orderInfo.append("\"");

			String orderSign = orderInfo.toString();
			if (TextUtils.isEmpty(sign)) {
				DataProvider dp = new DataProvider();
				sign = RSASign.sign(orderSign, dp.getMessage2(activity.getApplicationContext()));
				sign = URLEncoder.encode(sign, "UTF-8");
			}
			// 签名
			orderInfo.append("&sign=\"");
			orderInfo.append(sign);

			// 签名类型
			orderInfo.append("\"&");
			orderInfo.append("sign_type=\"");
			orderInfo.append(signType);
			orderInfo.append("\"");

			orderSign = orderInfo.toString();
			AppLog.logDebug("doPay", orderSign.toString());

			// start the pay.
			new PayHelper().pay(orderSign, mHandler, 0, activity, activity);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
