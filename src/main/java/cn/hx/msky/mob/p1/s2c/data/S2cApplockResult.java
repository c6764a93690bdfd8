/*
 * Returns the app's number-lock status as a single int flag.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/** 
 * @ClassName: S2cApplockResult 
 * @Description: 查询数字锁状态s2c出参
 */
public class S2cApplockResult implements S2cParamInf, Serializable{
	private static final long serialVersionUID = 4427209879037096731L;
	/**
	 * A primitive int, so an unset flag reads 0.
	 */
	private int flag;
	
	/**
	 * A static accessor that returns the class's serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
