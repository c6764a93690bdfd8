package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTripStatReq implements C2sParamInf {

	private static final long serialVersionUID = -783658110817317590L;

	private long startTime;
	private long endTime;

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

}
