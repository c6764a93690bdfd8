package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cInviteFriends implements S2cParamInf {

	private static final long serialVersionUID = -3221286121215758947L;

	private String pstatus;

	public String getPstatus() {
		return pstatus;
	}

}
