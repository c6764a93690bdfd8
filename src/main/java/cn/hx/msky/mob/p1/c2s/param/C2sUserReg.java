package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * Registration request. rpwd, rvalidateCode, rmob and rcity are filled by the caller. ruserName,
 * rchnName and rcertNo are optional and stay null unless set.
 */
public class C2sUserReg implements C2sParamInf {
	/** 需要用户设置的密码 */
	private String rpwd;

	/** 短信验证码 */
	private String rvalidateCode;

	/** 手机号 */
	private String rmob;

	/** 用户所选城市 */
	private String rcity;

	/** 用户名(可选)，当一手机号码对应多个userName时表示，默认为null */
	private String ruserName = null;

	/** 用户姓名(可选)，默认为 null */
	private String rchnName = null;

	/** 用户证件号(可选)，默认为null */
	private String rcertNo = null;

	/**
	 * 
	 * getRcertNo:(用户证件号). <br/>
	 */
	public String getRcertNo() {
		return rcertNo;
	}

	/**
	 * 
	 * getRchnName:(用户姓名). <br/>
	 */
	public String getRchnName() {
		return rchnName;
	}

	public String getRcity() {
		return rcity;
	}

	/**
	 * 
	 * getRmob:(手机号). <br/>
	 */
	public String getRmob() {
		return rmob;
	}

	/**
	 * 
	 * getRpwd:(密码). <br/>
	 */
	public String getRpwd() {
		return rpwd;
	}

	/**
	 * 
	 * getRuserName:(用户名). <br/>
	 */
	public String getRuserName() {
		return ruserName;
	}

	/**
	 * 
	 * getRvalidateCode:(短信验证码). <br/>
	 */
	public String getRvalidateCode() {
		return rvalidateCode;
	}

	/**
	 * 
	 * setRcertNo:(用户证件号). <br/>
	 * 
	 * @param rcertNo
	 */
	public void setRcertNo(String rcertNo) {
		this.rcertNo = rcertNo;
	}

	/**
	 * 
	 * setRchnName:(用户姓名). <br/>
	 * 
	 * @param rchnName
	 */
	public void setRchnName(String rchnName) {
		this.rchnName = rchnName;
	}

	public void setRcity(String rcity) {
		this.rcity = rcity;
	}

	/**
	 * 
	 * setRmob:(手机号). <br/>
	 * 
	 * @param rmob
	 */
	public void setRmob(String rmob) {
		this.rmob = rmob;
	}

	/**
	 * 
	 * setRpwd:(密码). <br/>
	 * 
	 * @param rpwd
	 */
	public void setRpwd(String rpwd) {
		this.rpwd = rpwd;
	}

	/**
	 * 
	 * setRuserName:(用户名(可选)). <br/>
	 * 
	 * @param ruserName
	 */
	public void setRuserName(String ruserName) {
		this.ruserName = ruserName;
	}

	/**
	 * 
	 * setRvalidateCode:(短信验证码). <br/>
	 * 
	 * @param rvalidateCode
	 */
	public void setRvalidateCode(String rvalidateCode) {
		this.rvalidateCode = rvalidateCode;
	}
}
