/*
 * Holds a mobile string, a long orderId and a taxiFee kept as text, with plain accessors and no
 * checks.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFastTaxiParam implements C2sParamInf {
	/**
	 * The fields have package access, so classes in this package can read or write them without
	 * the accessors.
	 */
	String mobile;
	long orderId;
	String taxiFee;
	public String getMobile() {
		return mobile;
	}
	public long getOrderId() {
		return orderId;
	}
	public String getTaxiFee() {
		return taxiFee;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public void setTaxiFee(String taxiFee) {
		this.taxiFee = taxiFee;
	}

}
