/*
 * Driving route result: total distance and duration, a route geometry string, the map view and an
 * array of turn-by-turn steps. Everything starts empty and is stored by reference without parsing.
 * The totals are not recomputed from the steps, so they may disagree with the sum of the step
 * distances.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cMapBarDrive implements S2cParamInf, Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Steps are read in whatever order the array holds. Nothing sorts them by pitemid, so the
	 * order in which the array is filled is the order in which the route is read.
	 */
	private S2cMapBarDriveSub[] parray = new S2cMapBarDriveSub[0]; //路线项内容
	
	private String pdistance = ""; //总任务距离(M)
	private String proutelatlon = ""; //投硕路线图
	private String pduration = ""; //总路线时间(S)
	private String pinfox = ""; //投硕地图中心点坐标(经度)
	private String pinfoy = ""; //投硕地图中心点坐标(纬度)
	private String pinfoscale = ""; //投硕地图缩放级别

	public S2cMapBarDriveSub[] getParray() {
		return parray;
	}
	public String getPdistance() {
		return pdistance;
	}
	public String getPduration() {
		return pduration;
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
	public String getProutelatlon() {
		return proutelatlon;
	}
	public void setParray(final S2cMapBarDriveSub[] parray) {
		this.parray = parray;
	}
	public void setPdistance(final String pdistance) {
		this.pdistance = pdistance;
	}
	public void setPduration(final String pduration) {
		this.pduration = pduration;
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
	public void setProutelatlon(final String proutelatlon) {
		this.proutelatlon = proutelatlon;
	}
}
