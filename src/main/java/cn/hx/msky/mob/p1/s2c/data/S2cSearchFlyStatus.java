/*
 * Serializable holder for an array of S2cSearchFlyStatusSub2 entries, stored and returned by
 * reference.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cSearchFlyStatus implements S2cParamInf,Serializable {

	private static final long serialVersionUID = 2258958945323999783L;
	
	/**
	 * Has no initializer, so getPcont returns null, not an empty array, until setPcont runs.
	 */
	private S2cSearchFlyStatusSub2[] pcont;

	public S2cSearchFlyStatusSub2[] getPcont() {
		return pcont;
	}

	public void setPcont(S2cSearchFlyStatusSub2[] pcont) {
		this.pcont = pcont;
	}
}
