/*
 * Holds the same three fields as C2sAddffp plus a uuid and a verification code. The two classes
 * share no type beyond C2sParamInf, so a field added to one does not appear in the other. All five
 * strings start null and are passed through unchanged.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAddffpVericode implements C2sParamInf {

	private static final long serialVersionUID = 6607175332664587788L;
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
    /**
     * 唯一标志
     */	
    private String uuid = null;
    /**
     * 验证码
     */	
    private String veriCode = null;

	public String getFfpAirlineCode() {
		return ffpAirlineCode;
	}
	public String getFfpNo() {
		return ffpNo;
	}
	public String getFfpPwd() {
		return ffpPwd;
	}
	/**
	 * The uuid is set only through this class's setter; nothing here ties it to the uuid in
	 * C2sBodyWrap.
	 */
	public String getUuid() {
		return uuid;
	}
	public String getVeriCode() {
		return veriCode;
	}
	public void setFfpAirlineCode(String ffpAirlineCode) {
		this.ffpAirlineCode = ffpAirlineCode;
	}
	public void setFfpNo(String ffpNo) {
		this.ffpNo = ffpNo;
	}
	public void setFfpPwd(String ffpPwd) {
		this.ffpPwd = ffpPwd;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * Stored as given, with no length or format check.
	 */
	public void setVeriCode(String veriCode) {
		this.veriCode = veriCode;
	}
	

}
