/*
 * Holds the result of an electronic ticket check: passenger, ticket and ID details, fare parts,
 * two flight segments, insurance, status, validity, cabin, flight numbers and departure time.
 * Every value, including money amounts and times, is a string that starts empty, so no getter
 * returns null unless a setter was given null. Nothing here adds the fare, insurance and taxes or
 * checks them against the total; each value is stored as given.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 电子客票验证
 */
public class S2cETkVerify implements S2cParamInf, Serializable {
	
	private static final long serialVersionUID = -1774609022394286715L;
	//姓名
	private String pname = "";
	//电子客票号
	private String petknum = "";
	//证件号
	private String pcertid = "";
	//出行人标识
	private String ptravelid = "";
	//票面价
	private String pprice = "";
	
	//保险金额
	private String ppaysafe = "";
	//税费
	private String ptaxes = "";
	//总价
	private String pallprice = "";
	
	//航段1
	private String pflycont1 = "";
	//航段2
	private String pflycont2 = "";
	
	//保险卡号
	private String ppaysafenum = "";
	//电子客票状态
	private String pstatus = "";
	//机票时效
	private String puselimit = "";
	//舱位等级
	private String pcabin = "";
	//该机票号下所有的航班号集合
	private String pflynum = "";
	//起飞时间
	private String pbegflytime = "";
	
	
	/**
	 * The total price is kept apart from pprice, ppaysafe and ptaxes; all of them are strings, so
	 * any sum must parse them first.
	 */
	public String getPallprice() {
		return pallprice;
	}
	public String getPbegflytime() {
		return pbegflytime;
	}
	public String getPcabin() {
		return pcabin;
	}
	public String getPcertid() {
		return pcertid;
	}
	public String getPetknum() {
		return petknum;
	}
	/**
	 * Only two segment slots exist, pflycont1 and pflycont2; an unset second slot reads as an
	 * empty string.
	 */
	public String getPflycont1() {
		return pflycont1;
	}
	public String getPflycont2() {
		return pflycont2;
	}
	/**
	 * Holds all flight numbers for the ticket in one string; its separator is set by whoever fills
	 * it.
	 */
	public String getPflynum() {
		return pflynum;
	}
	public String getPname() {
		return pname;
	}
	public String getPpaysafe() {
		return ppaysafe;
	}
	public String getPpaysafenum() {
		return ppaysafenum;
	}
	public String getPprice() {
		return pprice;
	}
	public String getPstatus() {
		return pstatus;
	}
	public String getPtaxes() {
		return ptaxes;
	}
	public String getPtravelid() {
		return ptravelid;
	}
	public String getPuselimit() {
		return puselimit;
	}
	public void setPallprice(String pallprice) {
		this.pallprice = pallprice;
	}
	public void setPbegflytime(String pbegflytime) {
		this.pbegflytime = pbegflytime;
	}
	public void setPcabin(String pcabin) {
		this.pcabin = pcabin;
	}
	public void setPcertid(String pcertid) {
		this.pcertid = pcertid;
	}
	public void setPetknum(String petknum) {
		this.petknum = petknum;
	}
	public void setPflycont1(String pflycont1) {
		this.pflycont1 = pflycont1;
	}
	public void setPflycont2(String pflycont2) {
		this.pflycont2 = pflycont2;
	}
	public void setPflynum(String pflynum) {
		this.pflynum = pflynum;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public void setPpaysafe(String ppaysafe) {
		this.ppaysafe = ppaysafe;
	}
	public void setPpaysafenum(String ppaysafenum) {
		this.ppaysafenum = ppaysafenum;
	}
	public void setPprice(String pprice) {
		this.pprice = pprice;
	}
	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}
	public void setPtaxes(String ptaxes) {
		this.ptaxes = ptaxes;
	}
	public void setPtravelid(String ptravelid) {
		this.ptravelid = ptravelid;
	}
	public void setPuselimit(String puselimit) {
		this.puselimit = puselimit;
	}
	

}
