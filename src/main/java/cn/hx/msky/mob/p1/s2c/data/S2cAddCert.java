package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAddCert implements S2cParamInf {

	private static final long serialVersionUID = -6789228449664120496L;

	private int status;

	public int getStatus() {
		return status;
	}

}
