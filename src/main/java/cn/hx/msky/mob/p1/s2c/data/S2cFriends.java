/*
 * Serializable wrapper around an array of friend stubs. The array starts with length zero, and the
 * setter stores the passed array by reference, null included.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 朋友列表
 * 
 * 
 */
public class S2cFriends implements S2cParamInf, Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long	serialVersionUID		= 9024335830935661473L;
	private S2cFriendsStub s2cFriendsStub[] = {};

	public S2cFriendsStub[] getS2cFriendsStub() {
		return s2cFriendsStub;
	}

	public void setS2cFriendsStub(S2cFriendsStub[] s2cFriendsStub) {
		this.s2cFriendsStub = s2cFriendsStub;
	}

}
