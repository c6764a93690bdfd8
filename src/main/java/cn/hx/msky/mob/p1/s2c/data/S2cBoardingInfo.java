/*
 * Holds where a boarding gate sits on the terminal map: a floor name, the list of floors, the
 * terminal, and x and y coordinates. All fields are null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cBoardingInfo implements S2cParamInf {

	private static final long serialVersionUID = 2319571249297675069L;

	private String floor;//楼层(楼层图)
	
	private String[] floors;//楼层-二级联动C层
	
	private String terminal;//航站楼(用于登机口地图匹配用)
	
	/**
	 * x and y are boxed Doubles, so they stay null until set, and unboxing an unset value into a
	 * double throws NullPointerException.
	 */
	private Double x;
	
	private Double y;

	public String getFloor() {
		return floor;
	}

	public String[] getFloors() {
		return floors;
	}

	public String getTerminal() {
		return terminal;
	}

	public Double getX() {
		return x;
	}

	public Double getY() {
		return y;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setFloors(String[] floors) {
		this.floors = floors;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public void setX(Double x) {
		this.x = x;
	}

	public void setY(Double y) {
		this.y = y;
	}

}
