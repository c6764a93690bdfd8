/*
 * Detailed contact record for a friend: ids, add time, name, mobile, nickname, certificate fields,
 * mail, city, user and binding markers, and a logon name. It is a serializable holder with a fixed
 * serialVersionUID and no logic.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.Date;

/**
 * 好友详细信息
 * 
 * 
 */
public class S2cFriendsDetail implements S2cParamInf, Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 9133894820359390950L;
	/**
	 * The id-like fields are boxed Long, so they are null until set. Unboxing one into a long
	 * before its setter runs throws NullPointerException.
	 */
	private Long contactID;
	private Long clientID;
	/**
	 * caddTime is a mutable Date stored and returned by reference, so changing the returned object
	 * changes this bean's value.
	 */
	private Date caddTime;
	/**
	 * Text fields start as empty strings, so on a new object only the Long fields and the Date can
	 * be null.
	 */
	private String cname = "";
	private String cmobile = "";
	private String cnickName = "";
	private String cert = "";
	private String mail = "";
	private String certclass = "";
	private String city = "";
	/**
	 * cisUser and cisTwitterBind are boxed Longs here, while S2cFriendsStub keeps isuser and
	 * isTwitterBind as int. Copying between the two needs a null check and a narrowing cast.
	 */
	private Long cisUser;
	private Long userId;
	private String logonName = "";
	private Long cisTwitterBind;

	public Date getCaddTime() {
		return caddTime;
	}

	public String getCert() {
		return cert;
	}

	public String getCertclass() {
		return certclass;
	}

	public Long getCisTwitterBind() {
		return cisTwitterBind;
	}

	public Long getCisUser() {
		return cisUser;
	}

	public String getCity() {
		return city;
	}

	public Long getClientID() {
		return clientID;
	}

	public String getCmobile() {
		return cmobile;
	}

	public String getCname() {
		return cname;
	}

	public String getCnickName() {
		return cnickName;
	}

	public Long getContactID() {
		return contactID;
	}

	public String getLogonName() {
		return logonName;
	}

	public String getMail() {
		return mail;
	}

	public Long getUserId() {
		return userId;
	}

	public void setCaddTime(Date caddTime) {
		this.caddTime = caddTime;
	}

	public void setCert(String cert) {
		this.cert = cert;
	}

	public void setCertclass(String certclass) {
		this.certclass = certclass;
	}

	public void setCisTwitterBind(Long cisTwitterBind) {
		this.cisTwitterBind = cisTwitterBind;
	}

	public void setCisUser(Long cisUser) {
		this.cisUser = cisUser;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setClientID(Long clientID) {
		this.clientID = clientID;
	}

	public void setCmobile(String cmobile) {
		this.cmobile = cmobile;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCnickName(String cnickName) {
		this.cnickName = cnickName;
	}

	public void setContactID(Long contactID) {
		this.contactID = contactID;
	}

	public void setLogonName(String logonName) {
		this.logonName = logonName;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
