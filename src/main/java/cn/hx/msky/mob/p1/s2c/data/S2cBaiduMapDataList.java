/*
 * Wraps a list of S2cBaiduMapData entries that is null until set. It also offers a static accessor
 * for its serialVersionUID and a toString for logging.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

/**
 * 百度地图data列表
 * 
 * @ClassName: S2cBaiduMapDataList
 * 
 */
public class S2cBaiduMapDataList implements S2cParamInf {

	private static final long serialVersionUID = -2247293912937090009L;
	
	private List<S2cBaiduMapData> s2cBaiduMapDataList;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<S2cBaiduMapData> getS2cBaiduMapDataList() {
		return s2cBaiduMapDataList;
	}

	public void setS2cBaiduMapDataList(List<S2cBaiduMapData> s2cBaiduMapDataList) {
		this.s2cBaiduMapDataList = s2cBaiduMapDataList;
	}

	@Override
	public String toString() {
		// String concatenation renders a null list as "null"; otherwise the list's own toString
		// supplies each entry's text.
		return "S2cBaiduMapDataList [s2cBaiduMapDataList=" + s2cBaiduMapDataList + "]";
	}

	
}
