package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterBundelnolgn implements C2sParamInf {

	private static final long serialVersionUID = -7915428689632734679L;
	private String rtwitterId;
	private String period;
	private String rtwitterkey;
	private String rtwitterpwd;
	/**
	 * This class carries both the twitter credentials and rusername/ruserpwd. All are plain
	 * strings stored as given.
	 */
	private String rusername;
	private String ruserpwd;
	/**
	 * Unlike the int rcerttype in C2sTwitterBundelHasLgn and C2sTwitterLogin, this one is a
	 * String. It stays null when unset instead of reading 0.
	 */
	private String rcerttype;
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
	 * @return the rusername
	 */
	public String getRusername() {
		return rusername;
	}
	/**
	 * @return the ruserpwd
	 */
	public String getRuserpwd() {
		return ruserpwd;
	}
	/**
	 * @return the rcerttype
	 */
	public String getRcerttype() {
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
	 * @param rusername the rusername to set
	 */
	public void setRusername(String rusername) {
		this.rusername = rusername;
	}
	/**
	 * @param ruserpwd the ruserpwd to set
	 */
	public void setRuserpwd(String ruserpwd) {
		this.ruserpwd = ruserpwd;
	}
	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(String rcerttype) {
		this.rcerttype = rcerttype;
	}
	
	
	
	
}
