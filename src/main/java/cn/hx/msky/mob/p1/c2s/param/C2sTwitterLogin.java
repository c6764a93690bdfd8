package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterLogin implements C2sParamInf {
	private static final long serialVersionUID = 1078166672457292070L;

	private String rtwitterId;

	private String period;

	/**
	 * The capital K and P make the properties rtwitterKey and rtwitterPwd, which differ from
	 * rtwitterkey and rtwitterpwd in the Bundel classes. Renaming either side changes the name the
	 * value goes by.
	 */
	private String rtwitterKey;

	private String rtwitterPwd;

	/**
	 * A primitive int, so rtwitterType reads as 0 when unset, as does rcerttype.
	 */
	private int rtwitterType;

	/**
	 * period and rtwitterPeriod are separate fields. Setting one leaves the other unchanged.
	 */
	private String rtwitterPeriod;

	private String ruserkey;

	private String ruserpwd;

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
	 * @return the rtwitterKey
	 */
	public String getRtwitterKey() {
		return rtwitterKey;
	}

	/**
	 * @return the rtwitterPwd
	 */
	public String getRtwitterPwd() {
		return rtwitterPwd;
	}

	/**
	 * @return the rtwitterType
	 */
	public int getRtwitterType() {
		return rtwitterType;
	}

	/**
	 * @return the rtwitterPeriod
	 */
	public String getRtwitterPeriod() {
		return rtwitterPeriod;
	}

	/**
	 * @return the ruserkey
	 */
	public String getRuserkey() {
		return ruserkey;
	}

	/**
	 * @return the ruserpwd
	 */
	public String getRuserpwd() {
		return ruserpwd;
	}

	/**
	 * @param rtwitterId
	 *            the rtwitterId to set
	 */
	public void setRtwitterId(String rtwitterId) {
		this.rtwitterId = rtwitterId;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * @param rtwitterKey
	 *            the rtwitterKey to set
	 */
	public void setRtwitterKey(String rtwitterKey) {
		this.rtwitterKey = rtwitterKey;
	}

	/**
	 * @param rtwitterPwd
	 *            the rtwitterPwd to set
	 */
	public void setRtwitterPwd(String rtwitterPwd) {
		this.rtwitterPwd = rtwitterPwd;
	}

	/**
	 * @param rtwitterType
	 *            the rtwitterType to set
	 */
	public void setRtwitterType(int rtwitterType) {
		this.rtwitterType = rtwitterType;
	}

	/**
	 * @param rtwitterPeriod
	 *            the rtwitterPeriod to set
	 */
	public void setRtwitterPeriod(String rtwitterPeriod) {
		this.rtwitterPeriod = rtwitterPeriod;
	}

	/**
	 * @param ruserkey
	 *            the ruserkey to set
	 */
	public void setRuserkey(String ruserkey) {
		this.ruserkey = ruserkey;
	}

	/**
	 * @param ruserpwd
	 *            the ruserpwd to set
	 */
	public void setRuserpwd(String ruserpwd) {
		this.ruserpwd = ruserpwd;
	}

	/**
	 * @return the rcerttype
	 */
	public int getRcerttype() {
		return rcerttype;
	}

	/**
	 * @param rcerttype
	 *            the rcerttype to set
	 */
	public void setRcerttype(int rcerttype) {
		this.rcerttype = rcerttype;
	}
	
	

}
