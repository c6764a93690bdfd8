/*
 * Carries an airline code, an ffp card number and its password as strings; each starts null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAddffp implements C2sParamInf {

	private static final long serialVersionUID = -7183117077284592773L;
	/**
	 *航空公司代码
	 */	
    private String ffpAirlineCode = null;
    /**
     * ffp卡号
     */	
    private String ffpNo = null;
    /**
     * 密码
     */	
    private String ffpPwd = null;
    
	public String getFfpAirlineCode() {
		return ffpAirlineCode;
	}
	public String getFfpNo() {
		return ffpNo;
	}
	public String getFfpPwd() {
		return ffpPwd;
	}
	public void setFfpAirlineCode(String ffpAirlineCode) {
		this.ffpAirlineCode = ffpAirlineCode;
	}
	public void setFfpNo(String ffpNo) {
		this.ffpNo = ffpNo;
	}
	/**
	 * The password is stored and returned unchanged, so any serialization of this object includes
	 * it as given.
	 */
	public void setFfpPwd(String ffpPwd) {
		this.ffpPwd = ffpPwd;
	}
   
}
