/*
 * Pairs the logged-in user's check-in flight details with an array of S2cPassengerInfo entries for
 * fellow passengers on that flight, as one response payload.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 乘机人请求响应数据集
 */
public class S2cPaCheckIns implements S2cParamInf {
	
	private static final long serialVersionUID = -6186024768874028814L;
	/**
	 * 登录用户的航班信息
	 */
	private S2cCheckinTravelInfo s2cCheckinTravelInfo;
	
	/**
	 * 登录用户对应航班的同行乘机人数组信息
	 */
    private S2cPassengerInfo []s2cPassengerInfo;

	public S2cCheckinTravelInfo getS2cCheckinTravelInfo() {
		return s2cCheckinTravelInfo;
	}

	public S2cPassengerInfo[] getS2cPassengerInfo() {
		return s2cPassengerInfo;
	}

	public void setS2cCheckinTravelInfo(
			S2cCheckinTravelInfo s2cCheckinTravelInfo) {
		this.s2cCheckinTravelInfo = s2cCheckinTravelInfo;
	}

	/**
	 * The array is stored by reference; a null array stays null, so readers must check before
	 * iterating.
	 */
	public void setS2cPassengerInfo(S2cPassengerInfo[] s2cPassengerInfo) {
		this.s2cPassengerInfo = s2cPassengerInfo;
	}

}
