package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cMsgNoticeSet implements S2cParamInf {

	private static final long serialVersionUID = -6741309788053521729L;

	private int status;

	public int getStatus() {
		return status;
	}

}
