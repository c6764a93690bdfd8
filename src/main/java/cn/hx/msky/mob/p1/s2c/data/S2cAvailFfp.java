/*
 * Wraps the list of available frequent-flyer cards as an S2cFfpBean array that is stored by
 * reference and is null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/** 
 * @ClassName: S2cAvailFfp 
 * @Description: 获取可用常旅卡列表-S2cAvailFfp-
 */
public class S2cAvailFfp implements S2cParamInf {

	private static final long serialVersionUID = -2947497076760341623L;
	
	private S2cFfpBean[] ffps;

	public S2cFfpBean[] getFfps() {
		return ffps;
	}

	public void setFfps(S2cFfpBean[] ffps) {
		this.ffps = ffps;
	}
}
