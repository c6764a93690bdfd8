package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cTripStatKeyValue implements Serializable {

	private static final long serialVersionUID = 82404640624605397L;

	private String key;
	private int value;

	public String getKey() {
		return key;
	}

	public int getValue() {
		return value;
	}

}
