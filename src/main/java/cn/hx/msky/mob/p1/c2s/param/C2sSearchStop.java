package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSearchStop implements C2sParamInf {

	private static final long serialVersionUID = 3027449103334850504L;

	private String flyno;
	private String flydate;

	public void setFlydate(String flydate) {
		this.flydate = flydate;
	}

	public void setFlyno(String flyno) {
		this.flyno = flyno;
	}

}
