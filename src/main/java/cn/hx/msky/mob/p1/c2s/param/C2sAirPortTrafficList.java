package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sAirPortTrafficList implements C2sParamInf {

	private static final long serialVersionUID = 3587460791367405407L;

	private String rcode;

	public void setRcode(String rcode) {
		this.rcode = rcode;
	}

}
