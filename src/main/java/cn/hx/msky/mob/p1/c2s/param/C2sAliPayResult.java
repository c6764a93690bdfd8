/*
 * Carries an order id, a payment status and a taxi fee for checking a payment callback.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 支付回调验参
 *
 */
public class C2sAliPayResult implements C2sParamInf{
	
	/**
	 * 订单号
	 */
	long orderId;
	
	/**
	 * 订单状态
	 */
	int payStatus;
	
	/**
	 * 车费
	 */
	String taxiFee;

	public long getOrderId() {
		return orderId;
	}

	public int getPayStatus() {
		return payStatus;
	}

	/**
	 * The fee is a String, so the amount text is passed on without numeric parsing or rounding.
	 */
	public String getTaxiFee() {
		return taxiFee;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * payStatus is an int with no defined range here; 0 when unset.
	 */
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public void setTaxiFee(String taxiFee) {
		this.taxiFee = taxiFee;
	}
	
}
