/*
 * Carries a contact array together with timeStamp, friendFlyKilos, userFlyKilos, userPos and
 * friendsNum values. It implements Serializable without a serialVersionUID, so the JVM derives one
 * from the class shape and any field change alters it.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 联系人列表
 * 
 * 
 */
public class S2cFriendsContact implements S2cParamInf, Serializable {

	private long timeStamp;
	/**
	 * contacts starts null, unlike the zero-length array in S2cFriends. friendsNum is stored
	 * separately, and nothing here keeps it equal to contacts.length.
	 */
	private S2cFriendsStub[] contacts;
	private long friendFlyKilos;
	private long userFlyKilos;
	private int userPos;
	private int friendsNum;

	public S2cFriendsStub[] getContacts() {
		return contacts;
	}

	public long getFriendFlyKilos() {
		return friendFlyKilos;
	}

	public int getFriendsNum() {
		return friendsNum;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public long getUserFlyKilos() {
		return userFlyKilos;
	}

	public int getUserPos() {
		return userPos;
	}

	public void setContacts(S2cFriendsStub[] contacts) {
		this.contacts = contacts;
	}

	public void setFriendFlyKilos(long friendFlyKilos) {
		this.friendFlyKilos = friendFlyKilos;
	}

	public void setFriendsNum(int friendsNum) {
		this.friendsNum = friendsNum;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setUserFlyKilos(long userFlyKilos) {
		this.userFlyKilos = userFlyKilos;
	}

	public void setUserPos(int userPos) {
		this.userPos = userPos;
	}

}
