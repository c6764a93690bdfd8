/*
 * Carries a list of S2cBaiduMapData entries. The list starts null and is stored and returned by
 * reference.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cLocationInfoList implements S2cParamInf {

	private static final long serialVersionUID = 7102912393703539648L;
	private List<S2cBaiduMapData> locationInfos;

	public List<S2cBaiduMapData> getLocationInfos() {
		return locationInfos;
	}

	public void setLocationInfos(List<S2cBaiduMapData> locationInfos) {
		this.locationInfos = locationInfos;
	}

	@Override
	public String toString() {
		// Prints "null" inside the brackets when no list was set; otherwise it uses the list's
		// toString, which renders each element.
		return "S2cLocationInfoList [locationInfos=" + locationInfos + "]";
	}

}
