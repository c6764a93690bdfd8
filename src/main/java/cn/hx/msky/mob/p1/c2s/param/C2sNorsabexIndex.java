package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sNorsabexIndex implements C2sParamInf{

	/**
	 * Because of the field initializers, a new instance already carries "PEK" and 1. A caller only
	 * needs to set values that differ.
	 */
	private String airport="PEK";
	private int userAuthenFlag=1;
	/**
	 * @return the airport
	 */
	public String getAirport() {
		return airport;
	}
	/**
	 * @return the userAuthenFlag
	 */
	public int getUserAuthenFlag() {
		return userAuthenFlag;
	}
	/**
	 * @param airport the airport to set
	 */
	public void setAirport(String airport) {
		this.airport = airport;
	}
	/**
	 * @param userAuthenFlag the userAuthenFlag to set
	 */
	public void setUserAuthenFlag(int userAuthenFlag) {
		this.userAuthenFlag = userAuthenFlag;
	}
	
	
	
}
