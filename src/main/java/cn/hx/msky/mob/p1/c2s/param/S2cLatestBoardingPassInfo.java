/*
 * Groups the latest boarding pass entries with a long stamp value in a server-to-client reply; the
 * list is stored and returned by reference, and the stamp reads 0 until set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cLatestBoardingPassInfo implements S2cParamInf {
	private static final long serialVersionUID = -8267484701532448L;
	private long stamp;

	private List<S2cLatestBoardingPass> s2cLatestBoardingPassList;

	public List<S2cLatestBoardingPass> getS2cLatestBoardingPassList() {
		return s2cLatestBoardingPassList;
	}

	public long getStamp() {
		return stamp;
	}

	public void setS2cLatestBoardingPassList(List<S2cLatestBoardingPass> s2cLatestBoardingPassList) {
		this.s2cLatestBoardingPassList = s2cLatestBoardingPassList;
	}

	public void setStamp(long stamp) {
		this.stamp = stamp;
	}

}
