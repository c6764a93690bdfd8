/*
 * Holds one coordinate pair as two separate strings, each empty until set. Nothing here converts
 * or checks them, so the format in the field comments only describes the text callers are expected
 * to supply.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cMapBar84To02Byxy implements S2cParamInf, Serializable{
	private static final long serialVersionUID = 1L;
	
	private String lonlatx = ""; //经度值(00.000000)
	private String lonlaty = ""; //纬度值(00.000000)
	
	public String getLonlatx() {
		return lonlatx;
	}
	public String getLonlaty() {
		return lonlaty;
	}
	public void setLonlatx(final String lonlatx) {
		this.lonlatx = lonlatx;
	}
	public void setLonlaty(final String lonlaty) {
		this.lonlaty = lonlaty;
	}
}
