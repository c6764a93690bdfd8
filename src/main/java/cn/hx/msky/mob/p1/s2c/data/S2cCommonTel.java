/*
 * Carries the common telephone list as an array of S2cCommonTelSub entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * s2c参数：常用电话列表
 */
public class S2cCommonTel implements S2cParamInf, Serializable{

	private static final long serialVersionUID = 439067545797327319L;
	
	private S2cCommonTelSub[] parray = new S2cCommonTelSub[0];

	/**
	 * Returns an empty array until setParray is called, because the field starts with length zero;
	 * passing null to the setter makes this return null.
	 */
	public S2cCommonTelSub[] getParray() {
		return parray;
	}

	public void setParray(S2cCommonTelSub[] parray) {
		this.parray = parray;
	}
	

}
