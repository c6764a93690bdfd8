/*
 * Carries an exchange-code check result as a description string and an int isSuccess, both unset
 * by default: description null and isSuccess 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 输出参数详细描述   -- xml
 */

public class S2cVerifyexchangecode implements S2cParamInf{
	
 
	
	private String description;
	private int isSuccess;
	
	public String getDescription() {
		return description;
	}
	/**
	 * An int flag, not a boolean, so callers compare its value; 0 is returned when no setter ran.
	 */
	public int getIsSuccess() {
		return isSuccess;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	

	private static final long serialVersionUID = 7466343591987371558L;
}
