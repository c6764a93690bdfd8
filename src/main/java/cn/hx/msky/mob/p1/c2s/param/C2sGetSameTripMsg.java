/*
 * Describes one ticketed trip segment: a long tid, cabin, arrCode and destCode airport codes,
 * coupon, flight date, flight number, surname and ticket id. Every value passes straight through a
 * setter into its field and back out of its getter. tid defaults to 0 and every string defaults to
 * null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetSameTripMsg implements C2sParamInf {

	private static final long serialVersionUID = -3894301715602937803L;

	/**
	 * 订单id
	 */
	private long tid;

	/**
	 * 舱位
	 */
	private String cabin;

	/**
	 * 到达地三字码
	 */
	private String arrCode;

	/**
	 * 出发地三字码
	 */
	private String destCode;

	/**
	 * 点券
	 */
	private String coupon;

	/**
	 * 年月日 yyyy-MM-dd
	 */
	private String flightDate;

	/**
	 * 航班号 如 MU5067
	 */
	private String flightNo;

	/**
	 * 姓
	 */
	private String surName;

	/**
	 * 电子客票号
	 */
	private String ticketId;

	public String getArrCode() {
		return arrCode;
	}

	public String getCabin() {
		return cabin;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getDestCode() {
		return destCode;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getSurName() {
		return surName;
	}

	public String getTicketId() {
		return ticketId;
	}

	public long getTid() {
		return tid;
	}

	public void setArrCode(String arrCode) {
		this.arrCode = arrCode;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	/**
	 * Accepts any text; the yyyy-MM-dd form documented on the field is not enforced, so callers
	 * reading it must parse and check it themselves.
	 */
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	/**
	 * Likewise accepts any string; the MU5067 shape is only documented, not checked.
	 */
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

}
