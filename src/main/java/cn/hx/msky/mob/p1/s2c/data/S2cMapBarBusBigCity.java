/*
 * Top-level result of a bus route query: an array of candidate routes plus the map centre and zoom
 * to show them at. The array starts zero-length and the strings start empty, so callers can loop
 * over parray without a null check unless a setter was handed null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 ************************************
  * 简介：根据城市名,获取公交线路  
 ************************************
 */

public class S2cMapBarBusBigCity implements S2cParamInf, Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The setter stores the caller's array itself and the getter returns it, so changes to
	 * elements are seen on both sides.
	 */
	private S2cMapBarBusBigCitySub[] parray = new S2cMapBarBusBigCitySub[0]; 
	//公交路线
	
	private String pinfox =""; //投硕地图中心点坐标(经度)
	private String pinfoy =""; //投硕地图中心点坐标(纬度)
	private String pinfoscale =""; //投硕地图缩放级别
	
	public S2cMapBarBusBigCitySub[] getParray() {
		return parray;
	}
	public String getPinfoscale() {
		return pinfoscale;
	}
	public String getPinfox() {
		return pinfox;
	}
	public String getPinfoy() {
		return pinfoy;
	}
	public void setParray(final S2cMapBarBusBigCitySub[] parray) {
		this.parray = parray;
	}
	public void setPinfoscale(final String pinfoscale) {
		this.pinfoscale = pinfoscale;
	}
	public void setPinfox(final String pinfox) {
		this.pinfox = pinfox;
	}
	public void setPinfoy(final String pinfoy) {
		this.pinfoy = pinfoy;
	}
}
