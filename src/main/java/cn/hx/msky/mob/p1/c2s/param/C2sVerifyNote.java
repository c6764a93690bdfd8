/*
 * Holds a ticket number and the verification code to check against it; both strings are stored as
 * given, with no validation, and read back unchanged.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sVerifyNote implements C2sParamInf {
	private static final long serialVersionUID = -8808736179237823939L;
	/*
	 * 票号
	 */
	private String rticketno;
	/*
	 * 验证码
	 */
	private String rnotecode;

	public String getRnotecode() {
		return rnotecode;
	}

	public String getRticketno() {
		return rticketno;
	}

	public void setRnotecode(String rnotecode) {
		this.rnotecode = rnotecode;
	}

	public void setRticketno(String rticketno) {
		this.rticketno = rticketno;
	}

}
