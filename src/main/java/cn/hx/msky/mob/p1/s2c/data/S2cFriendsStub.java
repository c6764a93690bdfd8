/*
 * One entry in a friend or contact list: friend id, client id, name, mobile, logon name, an id
 * string, a user flag, nickname, add date and a binding flag. It is a serializable holder with a
 * fixed serialVersionUID.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的好友数据实体
 * 
 * 
 */
public class S2cFriendsStub implements S2cParamInf, Serializable{
	private static final long serialVersionUID = -1591638770443884785L;

	/**
	 * friendID is a primitive long starting at 0. The separate id String has no initialiser and
	 * starts null, while clientId and the other text fields start empty.
	 */
	private long friendID;
	private String clientId = "";
	private String name = "";
	private String mobile = "";
	private String logonName = "";
	private String id;
	private int isuser;
	private String nickName = "";
	/**
	 * addDate starts null and is shared by reference through its getter and setter.
	 */
	private Date addDate;

	/**
	 * isuser and isTwitterBind are primitive ints defaulting to 0, so a stored 0 cannot be told
	 * apart from a value that was never set.
	 */
	private int isTwitterBind;

	public Date getAddDate() {
		return addDate;
	}

	public String getClientId() {
		return clientId;
	}

	public long getFriendID() {
		return friendID;
	}

	public String getId() {
		return id;
	}
	
	public int getIsTwitterBind() {
		return isTwitterBind;
	}

	public int getIsuser() {
		return isuser;
	}

	public String getLogonName() {
		return logonName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	public void setFriendID(long friendID) {
		this.friendID = friendID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsTwitterBind(int isTwitterBind) {
		this.isTwitterBind = isTwitterBind;
	}

	public void setIsuser(int isuser) {
		this.isuser = isuser;
	}

	public void setLogonName(String logonName) {
		this.logonName = logonName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
