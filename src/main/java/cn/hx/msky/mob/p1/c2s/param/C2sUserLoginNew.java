/*
 * Holds the fields of a login request as plain state that paired accessors set and read, with
 * nothing checked or derived. Each field stays null, or 0 for the timestamp, until its setter
 * runs. The device token, the terminal's own clock reading and two md5 match strings travel
 * alongside the account name and password.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUserLoginNew implements C2sParamInf {

	/**
	 * Fixed serialization id; changing it stops instances serialized under the current value from
	 * deserializing.
	 */
	private static final long serialVersionUID = -6374982413258175874L;

	/**
	 * 登录账 号
	 */
	private String userName;

	/**
	 * 登录密码
	 */
	private String passWord;

	/**
	 * 手机串号 ，唯一标识
	 */
	private String rdevicetoken;

	/**
	 * 当前手机终端硬件上的时间
	 */
	private long rttimestamp;

	/**
	 * 旅行计划匹配md5
	 */
	private String rtravel;

	/**
	 * 天气匹配md5
	 */
	private String rweather;


	/**
	 * 
	 * <br>功能简述:手机串号 ，唯一标识
	 */
	public String getRdevicetoken() {
		return rdevicetoken;
	}

	/**
	 * 
	 * <br>功能简述:旅行计划匹配md5
	 */
	public String getRtravel() {
		return rtravel;
	}

	/**
	 * 
	 * <br>功能简述: 当前手机终端硬件上的时间
	 */
	public long getRttimestamp() {
		return rttimestamp;
	}

	/**
	 * 
	 * <br>功能简述:天气匹配md5<br>
	 */
	public String getRweather() {
		return rweather;
	}

	/**
	 * The lower-case letter after get still gives the bean property name passWord under JavaBeans
	 * introspection, the same name as the field.
	 */
	public String getpassWord() {
		return passWord;
	}

	public String getuserName() {
		return userName;
	}

    /**
     * 
     * <br>功能简述:手机串号 ，唯一标识<br>
     */
	public void setRdevicetoken(String rdevicetoken) {
		this.rdevicetoken = rdevicetoken;
	}

    /**
     * 
     * <br>功能简述:旅行计划匹配md5<br>
     */
	public void setRtravel(String rtravel) {
		this.rtravel = rtravel;
	}

    /**
     * 
     * <br>功能简述:当前手机终端硬件上的时间<br>
     */
	public void setRttimestamp(long rttimestamp) {
		this.rttimestamp = rttimestamp;
	}

	/**
	 * 
	 * <br>功能简述:天气匹配md5<br>
	 */
	public void setRweather(String rweather) {
		this.rweather = rweather;
	}

	public void setpassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setuserName(String userName) {
		this.userName = userName;
	}

}
