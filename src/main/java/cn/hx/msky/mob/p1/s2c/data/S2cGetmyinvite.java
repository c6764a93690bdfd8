/*
 * Wraps an array of invite entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetmyinvite implements S2cParamInf, Serializable {

	private static final long serialVersionUID = 457224895398215582L;

	/**
	 * Starts as an empty array, so callers can loop over it without a null check unless the setter
	 * gets null.
	 */
	private S2cGetmyinviteSub[] parray = new S2cGetmyinviteSub[0];

	public S2cGetmyinviteSub[] getParray() {
		return parray;
	}

	public void setParray(S2cGetmyinviteSub[] parray) {
		this.parray = parray;
	}

}
