/*
 * Holds a coupon string and a ticket number for one latest boarding pass entry in a
 * server-to-client reply.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cLatestBoardingPass implements S2cParamInf {
	private String coupon;

	private String tkNo;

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
