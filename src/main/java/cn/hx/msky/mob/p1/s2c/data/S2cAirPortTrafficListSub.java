package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirPortTrafficListSub implements Serializable {

	private static final long serialVersionUID = 6070247121806289806L;

	private String plinename;
	private String pbeg1;
	private String pend1;

	public String getPbeg1() {
		return pbeg1;
	}

	public String getPend1() {
		return pend1;
	}

	public String getPlinename() {
		return plinename;
	}

}
