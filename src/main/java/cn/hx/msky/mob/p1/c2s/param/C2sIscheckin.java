/*
 * Holds two strings, raircorp and iscancel, with a getter and setter each for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sIscheckin implements C2sParamInf {
	private static final long serialVersionUID = 6495254776967413788L;
	private String raircorp;

	/**
	 * A String rather than a boolean, so this class does not fix its accepted values.
	 */
	private String iscancel;

	public String getIscancel() {
		return iscancel;
	}

	public String getRaircorp() {
		return raircorp;
	}

	public void setIscancel(String iscancel) {
		this.iscancel = iscancel;
	}

	public void setRaircorp(String raircorp) {
		this.raircorp = raircorp;
	}

}
