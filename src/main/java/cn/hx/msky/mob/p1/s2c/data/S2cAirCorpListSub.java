package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirCorpListSub implements Serializable {

	private static final long serialVersionUID = -4185335439537281586L;

	private String pcode;
	private String pname;

	public String getPcode() {
		return pcode;
	}

	public String getPname() {
		return pname;
	}

}
