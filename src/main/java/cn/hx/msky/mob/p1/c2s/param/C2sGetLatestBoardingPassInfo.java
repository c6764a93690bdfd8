package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetLatestBoardingPassInfo implements C2sParamInf {

	private static final long serialVersionUID = -4556578313256842635L;

	private long timestamp;

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
