package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cHotPoint implements Serializable {

	private static final long serialVersionUID = -6550063233017873722L;

	private String kind;
	private String name;
	private Double x;
	private Double y;

	public String getKind() {
		return kind;
	}

	public String getName() {
		return name;
	}

	public Double getX() {
		return x;
	}

	public Double getY() {
		return y;
	}

}
