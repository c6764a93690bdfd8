package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterAppkey implements C2sParamInf {

	private static final long serialVersionUID = -7172530068782633867L;
	/**
	 * A primitive int, so an unset rtype reads as 0.
	 */
	private int rtype;
	/**
	 * @return the rtype
	 */
	public int getRtype() {
		return rtype;
	}
	/**
	 * @param rtype the rtype to set
	 */
	public void setRtype(int rtype) {
		this.rtype = rtype;
	}
	
	
}
