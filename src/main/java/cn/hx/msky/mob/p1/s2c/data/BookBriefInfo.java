/*
 * Summarizes one booking tied to a flight that involves a driver, holding the trip addresses, the
 * driver's details, order identifiers and a status code. All fields are plain values with paired
 * accessors and no checks. The int and long fields default to 0, which matches none of the
 * documented bookStatus codes, so a freshly built instance reads as having no status.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class BookBriefInfo implements Serializable {
	/**
	 * Serialization id; changing it breaks deserialization of instances written under the current
	 * value.
	 */
	private static final long serialVersionUID = -7622141677675961093L;	
	/**
	 * 1:申请中，2:已预订，3:行程中，4:本单无效,5.已完成
	 */
	private int bookStatus;	
	
	/**
	 * Creation time kept as text; no format is parsed or enforced here, and the same holds for
	 * flightDate.
	 */
	private String createTime;	
	/**
	 * 出发地址
	 */
	private String deptAddr;
	
	/**
	 * 目的地址
	 */
	private String destAddr;
	
	/**
	 * 司机证照号
	 */
	private String driverLicense;
	/**
	 * 司机电话
	 */
	private String driverMobile;
	/**
	 * 司机姓名
	 */
	private String driverName;	
	
	private String flightDate;	
	/**
	 * 航班号
	 */
	private String flightNo;	 
	
	private String mobile;
	
	private long orderId;
	
	/**
	 * Order type code; no values are defined or checked here.
	 */
	private int orderType;
	
	/**
	 * Stored as a string rather than a number, so callers parse or show it as given.
	 */
	private String taixFree;

	public int getBookStatus() {
		return bookStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDeptAddr() {
		return deptAddr;
	}

	public String getDestAddr() {
		return destAddr;
	}

	public String getDriverLicense() {
		return driverLicense;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public String getMobile() {
		return mobile;
	}

	public long getOrderId() {
		return orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getTaixFree() {
		return taixFree;
	}

	public void setBookStatus(int bookStatus) {
		this.bookStatus = bookStatus;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeptAddr(String deptAddr) {
		this.deptAddr = deptAddr;
	}

	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setTaixFree(String taixFree) {
		this.taixFree = taixFree;
	}

}
