package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cAirportFutureWeather implements Serializable {

	private static final long serialVersionUID = 2934214182351478387L;

	private String lowTemp;
	private String highTemp;
	private String type;

	public String getHighTemp() {
		return highTemp;
	}

	public String getLowTemp() {
		return lowTemp;
	}

	public String getType() {
		return type;
	}

}
