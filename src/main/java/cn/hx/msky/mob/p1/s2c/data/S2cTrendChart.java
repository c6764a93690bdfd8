/*
 * Groups one object each of the S2cAirportlivetemp, S2cAirportlivetraffic, S2cAirportlivevisi and
 * S2cAirportLivePassenger types into a single value, with a getter and setter per part. Each
 * reference is null until its setter runs, so readers must handle any part being absent; setters
 * store the given object itself.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTrendChart implements S2cParamInf {

	private static final long serialVersionUID = 9030086012678007513L;
	
	/**
	 * This field name starts with a capital letter, so the setter at 652 assigns it without this;
	 * bean-based tools see only the getter and setter names.
	 */
	private S2cAirportlivetemp S2cAirportLiveTemp;

	private S2cAirportlivetraffic s2cAirportLiveTraffic;

	private S2cAirportlivevisi s2cAirportLiveVisi;

	private S2cAirportLivePassenger s2cAirportLivePassenger;
	public S2cAirportLivePassenger getS2cAirportLivePassenger() {
		return s2cAirportLivePassenger;
	}

	public void setS2cAirportLivePassenger(
			S2cAirportLivePassenger airportLivePassenger) {
		this.s2cAirportLivePassenger = airportLivePassenger;
	}


	public S2cAirportlivetemp getS2cAirportLiveTemp() {
		return S2cAirportLiveTemp;
	}

	public void setS2cAirportLiveTemp(S2cAirportlivetemp airportLiveTemp) {
		S2cAirportLiveTemp = airportLiveTemp;
	}

	public S2cAirportlivetraffic getS2cAirportLiveTraffic() {
		return s2cAirportLiveTraffic;
	}

	public void setS2cAirportLiveTraffic(
			S2cAirportlivetraffic airportLiveTraffic) {
		this.s2cAirportLiveTraffic = airportLiveTraffic;
	}

	public S2cAirportlivevisi getS2cAirportLiveVisi() {
		return s2cAirportLiveVisi;
	}

	public void setS2cAirportLiveVisi(S2cAirportlivevisi airportLiveVisi) {
		this.s2cAirportLiveVisi = airportLiveVisi;
	}

}
