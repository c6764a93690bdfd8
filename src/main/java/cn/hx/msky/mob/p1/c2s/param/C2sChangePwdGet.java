/*
 * Carries a mobile number, a code and a new password for setting a password again.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sChangePwdGet implements C2sParamInf {

	/**
	 * Set to 1L rather than a generated value; changing it breaks reading older serialized
	 * instances.
	 */
	private static final long serialVersionUID = 1L;
	private	String rmob;
	private	String rcode;
	private	String rpassword;
	
	public String getRcode() {
		return rcode;
	}
	public String getRmob() {
		return rmob;
	}
	public String getRpassword() {
		return rpassword;
	}
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	public void setRmob(String rmob) {
		this.rmob = rmob;
	}
	/**
	 * Stored unchanged, with no strength or length rule.
	 */
	public void setRpassword(String rpassword) {
		this.rpassword = rpassword;
	}
	
	

}
