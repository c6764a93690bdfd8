/*
 * Returns the fellow-traveller query made when applying for check-in: a string result code, a
 * message and one S2cPassengerInfo.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 查询同行人接口（申请值机）
 */
public class S2cFellowTravellers implements S2cParamInf{
	
	private static final long serialVersionUID = 1057244028178527448L;
	
	/**
	 * 结果码
	 */
	private String resultCode;
	
	/**
	 * 返回信息
	 */
	private String resultMsg;
	
	/**
	 * 乘客信息
	 */
	private S2cPassengerInfo s2cPassengerInfo;
	
	/**
	 * The result code is a string here, unlike the int resultCode in S2cFFPAirlineVericode, so
	 * compare it as text.
	 */
	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	/**
	 * Holds a single S2cPassengerInfo rather than an array, and it stays null until set.
	 */
	public S2cPassengerInfo getS2cPassengerInfo() {
		return s2cPassengerInfo;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setS2cPassengerInfo(S2cPassengerInfo s2cPassengerInfo) {
		this.s2cPassengerInfo = s2cPassengerInfo;
	}
	
}
