/*
 * Holds only a cityCode string, which is null until set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetAirport implements C2sParamInf {
	/**
	 * Package access, so same-package code may bypass the accessors.
	 */
	String cityCode;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	
}
