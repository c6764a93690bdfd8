/*
 * Holds one int status per recommended flight to bind on the front end; the array is null until
 * set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 已选推荐航班前端绑定
 *
 */
public class S2cBoundlistinit implements S2cParamInf {

	private static final long serialVersionUID = 8608238212933327874L;
	
	private int[] boundedStatus;

	public int[] getBoundedStatus() {
		return boundedStatus;
	}

	public void setBoundedStatus(int[] boundedStatus) {
		this.boundedStatus = boundedStatus;
	}

}
