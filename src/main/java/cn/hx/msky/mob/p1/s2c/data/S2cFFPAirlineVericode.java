/*
 * Returns an airline frequent-flyer verification code as image bytes, an int result code and a
 * uuid string. All three start unset: the array and the uuid are null and the result code is 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * s2c参数：获取航空公司常旅验证码
 */
public class S2cFFPAirlineVericode implements S2cParamInf {

	private static final long serialVersionUID = -2700373345916267916L;

	//验证码图片
	private byte[] vericodeImg;
	
	//结果码
	private int resultCode;
	
	//唯一标识，uuid
	private String uuid;

	public int getResultCode() {
		return resultCode;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Returns the stored array itself, so a caller that changes it also changes this object's
	 * image bytes.
	 */
	public byte[] getVericodeImg() {
		return vericodeImg;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVericodeImg(byte[] vericodeImg) {
		this.vericodeImg = vericodeImg;
	}

	

}
