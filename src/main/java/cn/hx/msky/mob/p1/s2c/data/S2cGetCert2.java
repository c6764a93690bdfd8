/*
 * Serializable holder for an array of certificate entries. The array starts with length zero and
 * is stored by reference.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * 证件、中英名对象
 * 
 * 
 */
public class S2cGetCert2 implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -7897963683137938941L;
	private S2cGetCertSub2[] s2cGetCertSub = {};

	public S2cGetCertSub2[] getS2cGetCertSub() {
		return s2cGetCertSub;
	}

	public void setS2cGetCertSub(S2cGetCertSub2[] s2cGetCertSub) {
		this.s2cGetCertSub = s2cGetCertSub;
	}
}
