/*
 * Holds a single int count that defaults to zero.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetTaxiAround implements S2cParamInf {

	/**
	 * The field has package access, so same-package code can set it without the setter.
	 */
	int pushDriverCount;

	public int getPushDriverCount() {
		return pushDriverCount;
	}

	public void setPushDriverCount(int pushDriverCount) {
		this.pushDriverCount = pushDriverCount;
	}

}
