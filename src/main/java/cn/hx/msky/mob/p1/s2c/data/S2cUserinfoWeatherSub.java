/*
 * Holds only a city string for one weather entry, initialized empty so getPcity returns non-null
 * until a setter stores null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * pweatherdata 结构
 */
public class S2cUserinfoWeatherSub implements Serializable{

	private static final long serialVersionUID = 1840637335613286159L;
	
	
	private String pcity ="";

	/**
	 * 返回城市
	 */
	public String getPcity() {
		return pcity;
	}

	/**
	 * 设置城市
	 * @param pcity
	 */
	public void setPcity(String pcity) {
		this.pcity = pcity;
	} 
	
}
