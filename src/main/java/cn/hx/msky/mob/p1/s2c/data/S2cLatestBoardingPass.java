/*
 * Holds one boarding-pass entry: a ticket number and a coupon string, both null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cLatestBoardingPass implements S2cParamInf {

	private static final long serialVersionUID = 3334416747525809439L;
	//机票票号
	private String tkNo;
	/**
	 * Kept beside the ticket number; no link between the two is checked.
	 */
	private String coupon;
	
	public String getCoupon() {
		return coupon;
	}

	public String getTkNo() {
		return tkNo;
	}


	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setTkNo(String tkNo) {
		this.tkNo = tkNo;
	}

	
	
}
