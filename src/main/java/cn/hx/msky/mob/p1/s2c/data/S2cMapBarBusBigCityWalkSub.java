/*
 * One walking point of a bus route, kept in the pwalkarray of S2cMapBarBusBigCitySub. It stores an
 * id and a comma-separated coordinate string, both empty by default and set without checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarBusBigCityWalkSub implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String pwalkid = ""; //公交行走ID
	private String pwalklatlon = ""; //公交行走点坐标值(00.000000,00.000000)
	
	public String getPwalkid() {
		return pwalkid;
	}
	public String getPwalklatlon() {
		return pwalklatlon;
	}
	public void setPwalkid(final String pwalkid) {
		this.pwalkid = pwalkid;
	}
	public void setPwalklatlon(final String pwalklatlon) {
		this.pwalklatlon = pwalklatlon;
	}
}
