/*
 * Bundles one flight's identifying data: coupon and ticket numbers, departure and destination
 * airport codes, flight date and number, plus an int resource marker. The class only stores what
 * its setters receive. No field is parsed or cross-checked, so date format and code length are
 * left to whoever fills or reads it.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 航班信息Bean
 */
public class C2sFlightBean implements C2sParamInf {
	
	private static final long serialVersionUID = 1762580718568058407L;
	private String coupon; // 联票号
	private String deptCode; // 出发地机场三字码
	private String destCode; // 目的地机场三字码
	/**
	 * Kept as a String, so the date's format is whatever the caller supplied.
	 */
	private String flightDate; // 航班日期
	private String fltno; // 航班号
	/**
	 * An int that defaults to 0 when unset; this class does not define which source values are
	 * valid.
	 */
	private int resource; // 航班信息来源
	private String tktNo; // 客票号

	public String getCoupon() {
		return coupon;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getDestCode() {
		return destCode;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFltno() {
		return fltno;
	}

	public int getResource() {
		return resource;
	}

	public String getTktNo() {
		return tktNo;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFltno(String fltno) {
		this.fltno = fltno;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}

}
