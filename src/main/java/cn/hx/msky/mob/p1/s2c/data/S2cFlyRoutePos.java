package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cFlyRoutePos implements Serializable {

	private static final long serialVersionUID = 4323806454184308939L;

	private String lat;
	private String lon;
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
