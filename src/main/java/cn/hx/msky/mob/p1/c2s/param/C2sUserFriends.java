package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.util.List;

public class C2sUserFriends implements C2sParamInf {

	private static final long serialVersionUID = 1952578595395955855L;
	private String rmymobile;
	private List<String> rfriendsphonearray;
	/**
	 * @return the rmymobile
	 */
	public String getRmymobile() {
		return rmymobile;
	}
	/**
	 * @return the rfriendsphonearray
	 */
	public List<String> getRfriendsphonearray() {
		return rfriendsphonearray;
	}
	/**
	 * @param rmymobile the rmymobile to set
	 */
	public void setRmymobile(String rmymobile) {
		this.rmymobile = rmymobile;
	}
	/**
	 * @param rfriendsphonearray the rfriendsphonearray to set
	 */
	public void setRfriendsphonearray(List<String> rfriendsphonearray) {
		// Keeps the caller's list itself rather than copying it as C2sSearchTk does for its array.
		// Later edits to that list therefore show here.
		this.rfriendsphonearray = rfriendsphonearray;
	}
	
	
}
