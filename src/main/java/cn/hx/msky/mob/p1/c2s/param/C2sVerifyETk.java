/*
 * Pairs an electronic-ticket QR code string with a passenger name for a verification request; both
 * start null and are only stored and returned.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sVerifyETk implements C2sParamInf {
	private static final long serialVersionUID = -4826525241069499240L;

	/*
	 * 电子票二维码
	 */
	private String retkcode;

	/*
	 * 乘机人姓名
	 */
	private String rname;

	public String getRetkcode() {
		return retkcode;
	}

	public String getRname() {
		return rname;
	}

	public void setRetkcode(String retkcode) {
		this.retkcode = retkcode;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

}
