package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSearchFlyByCode implements C2sParamInf {

	private static final long serialVersionUID = -884495533709495572L;

	private String rflycode;
	private String rdate;
	private String rstartcity;
	private String rendcity;

	public void setRdate(String rdate) {
		this.rdate = rdate;
	}

	public void setRendcity(String rendcity) {
		this.rendcity = rendcity;
	}

	public void setRflycode(String rflycode) {
		this.rflycode = rflycode;
	}

	public void setRstartcity(String rstartcity) {
		this.rstartcity = rstartcity;
	}

}
