package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cDeleteMsgs implements S2cParamInf {

	private static final long serialVersionUID = 6080125573108814999L;

	private boolean success;

	public boolean isSuccess() {
		return success;
	}

}
