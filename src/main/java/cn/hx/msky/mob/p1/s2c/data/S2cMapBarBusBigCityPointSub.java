/*
 * One stop on a bus route, held in the ppointarray of S2cMapBarBusBigCitySub. Its id, name and a
 * coordinate string are stored as given. The coordinate string holds both values, separated by a
 * comma, so callers must split it and parse each half.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarBusBigCityPointSub implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String ppointid = ""; //公交点ID
	private String ppointname = ""; //公交站名称
	private String ppointlatlon = ""; //公交点坐标值(00.000000,00.000000)
	
	public String getPpointid() {
		return ppointid;
	}
	public String getPpointlatlon() {
		return ppointlatlon;
	}
	public String getPpointname() {
		return ppointname;
	}
	public void setPpointid(final String ppointid) {
		this.ppointid = ppointid;
	}
	public void setPpointlatlon(final String ppointlatlon) {
		this.ppointlatlon = ppointlatlon;
	}
	public void setPpointname(final String ppointname) {
		this.ppointname = ppointname;
	}
}
