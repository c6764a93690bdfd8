/*
 * A click creates a new PaymentUtil and calls pay with the LoginActivity and its responseHandler;
 * it keeps nothing between clicks.
 */
package com.norsabex.android.msky.activity.account;

import android.view.View;

import com.norsabex.android.msky.util.PaymentUtil;

final class ShowDialogClickListener implements View.OnClickListener {

	final LoginActivity activity;

	ShowDialogClickListener(final LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		PaymentUtil paymentUtil = new PaymentUtil();
		paymentUtil.pay(activity,activity.responseHandler);

	}

}
