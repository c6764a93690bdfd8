package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sReportTopic implements C2sParamInf {

	private static final long serialVersionUID = -4386946530088361637L;

	private long id;
	private int rtype;

	public void setId(long id) {
		this.id = id;
	}

	public void setRtype(int rtype) {
		this.rtype = rtype;
	}

}
