/*
 * Wraps an array of S2cFriendsStub entries that starts zero-length, so getS2cContactsStub returns
 * non-null until setS2cContactsStub stores some other reference, null included.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 通讯录通用
 */
public class S2cUploadContacts  implements S2cParamInf,Serializable{

	private static final long serialVersionUID = -7710006889535831463L;
	private S2cFriendsStub[] s2cContactsStub = new S2cFriendsStub[0];
	public S2cFriendsStub[] getS2cContactsStub() {
		return s2cContactsStub;
	}
	public void setS2cContactsStub(S2cFriendsStub[] s2cContactsStub) {
		this.s2cContactsStub = s2cContactsStub;
	}
	
	
}
