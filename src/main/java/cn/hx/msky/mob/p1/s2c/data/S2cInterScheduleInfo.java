/*
 * Wraps one S2cFlightInfoBean as a schedule response; it stays null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cInterScheduleInfo implements S2cParamInf,Serializable {
	
	/**
	 * Fixed at 1L; changing it makes Java serialization reject forms written before the change.
	 */
	private static final long serialVersionUID = 1L;
	
	//航班信息
	private S2cFlightInfoBean s2cFlightInfoBean;

	public S2cFlightInfoBean getS2cFlightInfoBean() {
		return s2cFlightInfoBean;
	}

	public void setS2cFlightInfoBean(S2cFlightInfoBean s2cFlightInfoBean) {
		this.s2cFlightInfoBean = s2cFlightInfoBean;
	}
	
}
