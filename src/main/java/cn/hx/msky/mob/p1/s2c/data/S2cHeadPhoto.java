package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cHeadPhoto implements S2cParamInf {

	private static final long serialVersionUID = -8377775947942007120L;

	private byte[] data;

	public byte[] getData() {
		return data;
	}

}
