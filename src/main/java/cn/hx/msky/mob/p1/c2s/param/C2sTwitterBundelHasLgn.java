package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterBundelHasLgn implements C2sParamInf {

	private static final long serialVersionUID = -6583137087932239993L;
	private String rtwitterId;
	private String period;
	private String rtwitterkey;
	/**
	 * The password is stored as given. This class does no hashing or masking of it.
	 */
	private String rtwitterpwd;
	/**
	 * rcerttype is an int here, while C2sTwitterBundelnolgn declares the same name as a String.
	 * The two requests therefore carry it with different types.
	 */
	private int rcerttype;
	/**
	 * @return the rtwitterId
	 */
	public String getRtwitterId() {
		return rtwitterId;
	}
	/**
	 * @return the period
	 */
	public String getPeriod() {
		return period;
	}
	/**
	 * @return the rtwitterkey
	 */
	public String getRtwitterkey() {
		return rtwitterkey;
	}
	/**
	 * @return the rtwitterpwd
	 */
	public String getRtwitterpwd() {
		return rtwitterpwd;
	}
	/**
	 * @return the rcerttype
	 */
	public int getRcerttype() {
		return rcerttype;
	}
	/**
	 * @param rtwitterId the rtwitterId to set
	 */
	public void setRtwitterId(String rtwitterId) {
		this.rtwitterId = rtwitterId;
	}
	/**
	 * @param period the period to set
	 */
	public void setPeriod(String period) {
		this.period = period;
	}
	/**
	 * @param rtwitterkey the rtwitterkey to set
	 */
	public void setRtwitterkey(String rtwitterkey) {
		this.rtwitterkey = rtwitterkey;
	}
	/**
	 * @param rtwitterpwd the rtwitterpwd to set
	 */
	public void setRtwitterpwd(String rtwitterpwd) {
		this.rtwitterpwd = rtwitterpwd;
	}
	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(int rcerttype) {
		this.rcerttype = rcerttype;
	}
	
	
	
	
}
