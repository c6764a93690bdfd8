/*
 * Holds one int status, which is zero by default.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cInviteFriend implements S2cParamInf, Serializable {

	private static final long serialVersionUID = 3676945407890249207L;

	/**
	 * Package access, so same-package code can set it without the setter.
	 */
	int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
