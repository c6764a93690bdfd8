/*
 * Holds a stamp value and a list of boarding-pass entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cLatestBoardingPassInfo implements S2cParamInf {
	/**
	 * The long defaults to zero, and this class sets no unit for it.
	 */
	private long stamp;
	/**
	 * Stays null until set, and is stored and returned without copying.
	 */
	private List<S2cLatestBoardingPass> s2cLatestBoardingPassList;
	
	public List<S2cLatestBoardingPass> getS2cLatestBoardingPassList() {
		return s2cLatestBoardingPassList;
	}

	public long getStamp() {
		return stamp;
	}

	public void setS2cLatestBoardingPassList(
			List<S2cLatestBoardingPass> s2cLatestBoardingPassList) {
		this.s2cLatestBoardingPassList = s2cLatestBoardingPassList;
	}

	public void setStamp(long stamp) {
		this.stamp = stamp;
	}
}
