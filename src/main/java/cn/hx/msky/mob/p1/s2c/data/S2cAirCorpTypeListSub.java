package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirCorpTypeListSub implements Serializable {

	private static final long serialVersionUID = -4925470080165381529L;

	private String pcode;
	private String ptypename;

	public String getPcode() {
		return pcode;
	}

	public String getPtypename() {
		return ptypename;
	}

}
