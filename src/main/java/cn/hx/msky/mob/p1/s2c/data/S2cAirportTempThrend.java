/*
 * Holds a temperature series as Integer values along with its update time. updateTime starts as an
 * empty string, while tempList stays null until it is set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.util.List;

public class S2cAirportTempThrend {
	
	private List<Integer> tempList;
	
	private String updateTime="";

	public List<Integer> getTempList() {
		return tempList;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setTempList(List<Integer> tempList) {
		this.tempList = tempList;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
