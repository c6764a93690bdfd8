package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sThirdPartyAuth implements C2sParamInf {
	private static final long serialVersionUID = 3070617560828247555L;
	private String mobile;
	private String sessionid;
	private String valcode;
	/**
	 * rcerttype is a primitive int, so a request that never sets it carries 0. mobile, sessionid
	 * and valcode stay null until set.
	 */
	private int rcerttype;
	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(int rcerttype) {
		this.rcerttype = rcerttype;
	}
	/**
	 * @return the rcerttype
	 */
	public int getRcerttype() {
		return rcerttype;
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @return the sessionid
	 */
	public String getSessionid() {
		return sessionid;
	}
	/**
	 * @return the valcode
	 */
	public String getValcode() {
		return valcode;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @param sessionid the sessionid to set
	 */
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	/**
	 * @param valcode the valcode to set
	 */
	public void setValcode(String valcode) {
		this.valcode = valcode;
	}
	
	
}
