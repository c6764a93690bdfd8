package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSearchFlyByArea implements C2sParamInf {

	private static final long serialVersionUID = 9297437960250704L;

	private String rstartcity;
	private String rendcity;
	private String rdate;

	public void setRdate(String rdate) {
		this.rdate = rdate;
	}

	public void setRendcity(String rendcity) {
		this.rendcity = rendcity;
	}

	public void setRstartcity(String rstartcity) {
		this.rstartcity = rstartcity;
	}

}
