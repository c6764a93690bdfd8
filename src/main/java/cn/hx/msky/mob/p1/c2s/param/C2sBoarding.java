/*
 * Carries an airline code and a check-in flag for setting a boarding reminder.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 设置登机提醒发送参数
 *
 */
public class C2sBoarding implements C2sParamInf {

	private static final long serialVersionUID = 3102314872617024069L;
	/**
	 * 航空公司三字码
	 */
	private String airlineCode;
	/**
	 * 是否值机
	 */
	private int isCheckIn;

	public String getAirlineCode() {
		return airlineCode;
	}

	public int getIsCheckIn() {
		return isCheckIn;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	/**
	 * An int rather than a boolean; any value is stored, and 0 is the default.
	 */
	public void setIsCheckIn(int isCheckIn) {
		this.isCheckIn = isCheckIn;
	}
}
