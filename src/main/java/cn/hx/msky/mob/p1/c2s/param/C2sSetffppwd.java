/*
 * Holds the request parameters for changing an Ffp account password: the account ID, the new
 * password, and a verification code paired with its uuid.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSetffppwd implements C2sParamInf {

	private static final long serialVersionUID = -2316434744011509195L;
	/**
	 * A long primitive, so it reads 0 when never set, not null.
	 */
	private long ffpId;		//Ffp账号ID
	private String ffpPwd;	//需要修改的Ffp密码
	private String uuid;	//验证码的uuid
	private String veriCode;	//验证码
	public long getFfpId() {
		return ffpId;
	}
	public String getFfpPwd() {
		return ffpPwd;
	}
	public String getUuid() {
		return uuid;
	}
	public String getVeriCode() {
		return veriCode;
	}
	public void setFfpId(long ffpId) {
		this.ffpId = ffpId;
	}
	public void setFfpPwd(String ffpPwd) {
		this.ffpPwd = ffpPwd;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setVeriCode(String veriCode) {
		this.veriCode = veriCode;
	}
	
	
}
