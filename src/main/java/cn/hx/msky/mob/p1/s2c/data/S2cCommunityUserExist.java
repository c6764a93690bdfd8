/*
 * Answers whether a community user exists, with an int existence flag and a User object alongside
 * it.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import com.norsabex.android.msky.data.User;

import java.io.Serializable;

/**
 * s2c参数：查询社区用户是否存在
 */
public class S2cCommunityUserExist implements S2cParamInf, Serializable{


	private static final long serialVersionUID = -6427641294591690727L;

	/**
	 * Defaults to 0, so a reply that never sets it reads as not existing under the 0/1 meaning
	 * noted on the getter.
	 */
	private int exist;
	
	private User user;
	
	//0:不存在，1：存在
	public int getExist() {
		return exist;
	}

	public User getUser() {
		return user;
	}

	public void setExist(int exist) {
		this.exist = exist;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
