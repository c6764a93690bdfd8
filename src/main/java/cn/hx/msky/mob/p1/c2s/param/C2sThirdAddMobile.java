package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sThirdAddMobile implements C2sParamInf {

	private static final long serialVersionUID = -1478494037584077760L;
	/**
	 * rcerttype is an int here and reads as 0 when unset. mobile and validateCode are stored as
	 * given, with no format check.
	 */
	private int rcerttype;
	private String mobile;
	private String validateCode;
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
	 * @return the validateCode
	 */
	public String getValidateCode() {
		return validateCode;
	}
	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(int rcerttype) {
		this.rcerttype = rcerttype;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @param validateCode the validateCode to set
	 */
	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
	
	
}
