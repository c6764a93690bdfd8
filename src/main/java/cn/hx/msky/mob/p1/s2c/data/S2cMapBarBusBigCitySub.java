/*
 * One candidate bus route. It joins three coordinate arrays (walking points, vehicle points and
 * stops) with summary text such as time, distance and fare, and it is reached through the parray
 * of S2cMapBarBusBigCity. All three arrays start zero-length and all strings start empty, so a
 * route with no data can still be looped over and printed without null checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarBusBigCitySub implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three arrays are independent of each other. Nothing here keeps their lengths or order
	 * matched, so a walk entry and a vehicle entry at the same index need not belong together.
	 */
	private S2cMapBarBusBigCityWalkSub[] pwalkarray = new S2cMapBarBusBigCityWalkSub[0]; //公交步行路线
	private S2cMapBarBusBigCityVehicleSub[] pvehiclearray = new S2cMapBarBusBigCityVehicleSub[0]; //公交车行车路线
	private S2cMapBarBusBigCityPointSub[] ppointarray = new S2cMapBarBusBigCityPointSub[0]; //公交点线路
	
	private String pitemid = ""; //投硕公交路线项ID
	private String pitembusrate = ""; //投硕公交信息ID
	/**
	 * Time, distance and fare are kept as text, so sorting or adding them needs numeric parsing
	 * first. Compared as plain strings, "100" sorts before "90".
	 */
	private String pitemtime = ""; //公交耗时(S)
	private String pitemdistance = ""; //公交距离(M)
	private String pitemtexicost = ""; //打车费用(元)
	private String pitemdetail = ""; //投硕详述
	private String pitemline = ""; //投硕路线信息
	private String pitemstation = ""; //投硕站点信息
	private String pitemroutecenter = ""; //投硕路线图中心点
	private String pitemroutezoom = ""; //投硕路线图缩放级别
	
	public String getPitembusrate() {
		return pitembusrate;
	}
	public String getPitemdetail() {
		return pitemdetail;
	}
	public String getPitemdistance() {
		return pitemdistance;
	}
	public String getPitemid() {
		return pitemid;
	}
	public String getPitemline() {
		return pitemline;
	}
	public String getPitemroutecenter() {
		return pitemroutecenter;
	}
	public String getPitemroutezoom() {
		return pitemroutezoom;
	}
	public String getPitemstation() {
		return pitemstation;
	}
	public String getPitemtexicost() {
		return pitemtexicost;
	}
	public String getPitemtime() {
		return pitemtime;
	}
	public S2cMapBarBusBigCityPointSub[] getPpointarray() {
		return ppointarray;
	}
	public S2cMapBarBusBigCityVehicleSub[] getPvehiclearray() {
		return pvehiclearray;
	}
	public S2cMapBarBusBigCityWalkSub[] getPwalkarray() {
		return pwalkarray;
	}
	public void setPitembusrate(final String pitembusrate) {
		this.pitembusrate = pitembusrate;
	}
	public void setPitemdetail(final String pitemdetail) {
		this.pitemdetail = pitemdetail;
	}
	public void setPitemdistance(final String pitemdistance) {
		this.pitemdistance = pitemdistance;
	}
	public void setPitemid(final String pitemid) {
		this.pitemid = pitemid;
	}
	public void setPitemline(final String pitemline) {
		this.pitemline = pitemline;
	}
	public void setPitemroutecenter(final String pitemroutecenter) {
		this.pitemroutecenter = pitemroutecenter;
	}
	public void setPitemroutezoom(final String pitemroutezoom) {
		this.pitemroutezoom = pitemroutezoom;
	}
	public void setPitemstation(final String pitemstation) {
		this.pitemstation = pitemstation;
	}
	public void setPitemtexicost(final String pitemtexicost) {
		this.pitemtexicost = pitemtexicost;
	}
	public void setPitemtime(final String pitemtime) {
		this.pitemtime = pitemtime;
	}
	/**
	 * The array setters keep the caller's reference. Passing null replaces the empty default, and
	 * any later loop over the getter's result will throw NullPointerException.
	 */
	public void setPpointarray(final S2cMapBarBusBigCityPointSub[] ppointarray) {
		this.ppointarray = ppointarray;
	}
	public void setPvehiclearray(final S2cMapBarBusBigCityVehicleSub[] pvehiclearray) {
		this.pvehiclearray = pvehiclearray;
	}
	public void setPwalkarray(final S2cMapBarBusBigCityWalkSub[] pwalkarray) {
		this.pwalkarray = pwalkarray;
	}
}
