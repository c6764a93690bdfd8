package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetffpmileage implements S2cParamInf {

	private static final long serialVersionUID = -1978998550072592797L;

	private int status;

	public int getStatus() {
		return status;
	}

}
