/*
 * Parameters for adding or changing a flight subscription: flight details (airline, number, date,
 * ports, cities, times), recipient details (name, mobile, role), push entrance and type, status, a
 * subscription id and a last-package flag. Every String field starts as null, so anything the
 * caller does not set is sent as null. subid starts at 0, so a fresh instance counts as an add
 * under its field comment. Accessors only; nothing is validated or converted.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAddAttention implements C2sParamInf {

	/**
	 * Fixed so that the serialized form stays compatible while this class changes.
	 */
	private static final long serialVersionUID = 5674841043093272819L;
	/**
	 *航空公司
	 */	
    private String rairline = null;
	/**
	 *预计到达时间
	 */	
     private String rarrtime = null;
 	/**
 	 *创建时间
 	 */	
     private String rcreatetime = null;
	/**
	 *预计离开时间
	 */	
     private String rdeptime = null;
	/**
	 *目的航站
	 */	
     private String rendport = null;
	/**
	 *推送信息入口
	 */	
     private String rentrance = null;
	/**
	 *航班日期
	 */	
     private String rflightdate = null;
	/**
	 *航班编号
	 */	
    private String rflightno = null;
	/**
	 *出发城市
	 */	
     private String rfromcity = null;
	/**
	 *手机号码
	 */	
     private String rmobile = null;
	/**
	 *姓名
	 */	
     private String rname = null;
	/**
	 *接收号码身份
	 */	
     private String rrecvrole = null;
	/**
	 *出发航站
	 */	
     private String rstartport = null;
	/**
	 *推送消息类型
	 */	
     private String rsubtype = null;
	/**
	 *到达城市
	 */	
     private String rtocity = null;
 	/**
 	 *订阅状态 
 	 */	
     private String status = null;
	/**
	 *订阅id subid>0 修改 否则为添加
	 */	
    private long subid;
	/**
	 *是否最后一个包
	 */	
    private boolean isLast;

	public String getRairline() {
		return rairline;
	}
	public String getRarrtime() {
		return rarrtime;
	}
	public String getRcreatetime() {
		return rcreatetime;
	}
	public String getRdeptime() {
		return rdeptime;
	}
	public String getRendport() {
		return rendport;
	}
	public String getRentrance() {
		return rentrance;
	}
	public String getRflightdate() {
		return rflightdate;
	}
	public String getRflightno() {
		return rflightno;
	}
	public String getRfromcity() {
		return rfromcity;
	}
	public String getRmobile() {
		return rmobile;
	}
	public String getRname() {
		return rname;
	}
	public String getRrecvrole() {
		return rrecvrole;
	}
	public String getRstartport() {
		return rstartport;
	}
	public String getRsubtype() {
		return rsubtype;
	}
	public String getRtocity() {
		return rtocity;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * Example: left at its default of 0, the request counts as an add; set it to a positive id
	 * such as 15 to change that subscription.
	 */
	public long getSubid() {
		return subid;
	}
	/**
	 * Under JavaBeans naming, this getter and setLast expose a property named "last", while Java
	 * serialization uses the field name isLast.
	 */
	public boolean isLast() {
		return isLast;
	}
	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}
	public void setRairline(String rairline) {
		this.rairline = rairline;
	}
	/**
	 * Times and the flight date are plain strings; their format is not checked, so whatever text
	 * the caller supplies is sent.
	 */
	public void setRarrtime(String rarrtime) {
		this.rarrtime = rarrtime;
	}
	public void setRcreatetime(String rcreatetime) {
		this.rcreatetime = rcreatetime;
	}
	public void setRdeptime(String rdeptime) {
		this.rdeptime = rdeptime;
	}
	public void setRendport(String rendport) {
		this.rendport = rendport;
	}
	public void setRentrance(String rentrance) {
		this.rentrance = rentrance;
	}
	public void setRflightdate(String rflightdate) {
		this.rflightdate = rflightdate;
	}
	public void setRflightno(String rflightno) {
		this.rflightno = rflightno;
	}
	public void setRfromcity(String rfromcity) {
		this.rfromcity = rfromcity;
	}
	public void setRmobile(String rmobile) {
		this.rmobile = rmobile;
	}
	public void setRname(String rname) {
		this.rname = rname;
	}
	public void setRrecvrole(String rrecvrole) {
		this.rrecvrole = rrecvrole;
	}
	public void setRstartport(String rstartport) {
		this.rstartport = rstartport;
	}
	public void setRsubtype(String rsubtype) {
		this.rsubtype = rsubtype;
	}
	public void setRtocity(String rtocity) {
		this.rtocity = rtocity;
	}
	/**
	 * status is free text here, not a numeric code, and is stored unchanged.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Any long is accepted; the field comment counts any value not above 0, negatives included, as
	 * an add.
	 */
	public void setSubid(long subid) {
		this.subid = subid;
	}
	

}
