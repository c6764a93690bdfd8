/*
 * One vehicle point of a bus route, held in the pvehiclearray of S2cMapBarBusBigCitySub. It stores
 * an id and a comma-separated coordinate string; both start empty and are kept without parsing or
 * checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarBusBigCityVehicleSub implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String pvehicleid = ""; //公交车ID
	private String pvehiclelatlon = ""; //公交车坐标值(00.000000,00.000000)
	
	public String getPvehicleid() {
		return pvehicleid;
	}
	public String getPvehiclelatlon() {
		return pvehiclelatlon;
	}
	public void setPvehicleid(final String pvehicleid) {
		this.pvehicleid = pvehicleid;
	}
	public void setPvehiclelatlon(final String pvehiclelatlon) {
		this.pvehiclelatlon = pvehiclelatlon;
	}
}
