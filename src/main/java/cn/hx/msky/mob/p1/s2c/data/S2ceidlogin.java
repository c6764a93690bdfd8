/*
 * Holds sixteen account and profile values as a mutable bean that implements S2cParamInf. Each
 * private field has one getter and one setter that read or write it directly, with no checks,
 * conversion or derived values. Callers fill an instance through the setters and read it back
 * through the getters, and the type keeps no state beyond these fields.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2ceidlogin implements S2cParamInf {
	
	/**
	 * The int fields here default to 0 and the String fields to null until set, so a reader cannot
	 * tell an unset int from an explicit 0.
	 */
	private int authenStatus;
	private String certNo;
	private String chnName;
	private String city;
	private String givenName;
	private int isMsgOpen;
	private int isSendAtNight;
	private String mobile;
	private String nickName;
	private int noticeLevel;
	private String passWord;
	private int regType;
	private String surName;
	/**
	 * Kept as a long, unlike the int fields above it, so values past the int range are stored
	 * without truncation.
	 */
	private long timeStamp;
	private String userName;
	private String uuid;
	
	public int getAuthenStatus() {
		return authenStatus;
	}
	public String getCertNo() {
		return certNo;
	}
	public String getChnName() {
		return chnName;
	}
	public String getCity() {
		return city;
	}
	public String getGivenName() {
		return givenName;
	}
	public int getIsMsgOpen() {
		return isMsgOpen;
	}
	public int getIsSendAtNight() {
		return isSendAtNight;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public int getNoticeLevel() {
		return noticeLevel;
	}
	public String getPassWord() {
		return passWord;
	}
	public int getRegType() {
		return regType;
	}
	public String getSurName() {
		return surName;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public String getUserName() {
		return userName;
	}
	public String getUuid() {
		return uuid;
	}
	public void setAuthenStatus(int authenStatus) {
		this.authenStatus = authenStatus;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	public void setChnName(String chnName) {
		this.chnName = chnName;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public void setIsMsgOpen(int isMsgOpen) {
		this.isMsgOpen = isMsgOpen;
	}
	public void setIsSendAtNight(int isSendAtNight) {
		this.isSendAtNight = isSendAtNight;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setNoticeLevel(int noticeLevel) {
		this.noticeLevel = noticeLevel;
	}
	/**
	 * Stores the argument as given, with no hashing, trimming or null check in this setter.
	 */
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public void setRegType(int regType) {
		this.regType = regType;
	}
	public void setSurName(String surName) {
		this.surName = surName;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
