/*
 * Groups hot points for one airport, terminal and floor, with a list of S2cHotPoint. Every field
 * starts null. hotPointList has package access, so code in this package can read or replace it
 * without going through the setter.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cMapHotPoint implements S2cParamInf {

	private static final long serialVersionUID = -5015142994003250267L;

	private String airportCode;
	private String floor;
	private String terminal;
	List<S2cHotPoint> hotPointList;

	public String getAirportCode() {
		return airportCode;
	}

	public String getFloor() {
		return floor;
	}

	public List<S2cHotPoint> getHotPointList() {
		return hotPointList;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setHotPointList(List<S2cHotPoint> hotPointList) {
		this.hotPointList = hotPointList;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
}
