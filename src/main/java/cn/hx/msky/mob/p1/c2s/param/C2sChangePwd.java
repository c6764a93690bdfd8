/*
 * Carries the original and the new password as plain strings.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sChangePwd implements C2sParamInf {

	private static final long serialVersionUID = 4122579896858702399L;
	private String rnewpwd;
	private String rorgpwd;
	public String getRnewpwd() {
		return rnewpwd;
	}
	public String getRorgpwd() {
		return rorgpwd;
	}
	/**
	 * Neither password is checked or compared here; both are sent as given.
	 */
	public void setRnewpwd(String rnewpwd) {
		this.rnewpwd = rnewpwd;
	}
	public void setRorgpwd(String rorgpwd) {
		this.rorgpwd = rorgpwd;
	}
	

}
