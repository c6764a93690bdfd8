package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sCallTaxi implements C2sParamInf {

	private static final long serialVersionUID = 4525142405646275872L;

	private int orderType;
	private String mobile;
	private String latitude;
	private String longitude;
	private String deptAddr;
	private String destAddr;
	private String flightNo;
	private String flightDate;
	private String useTaxiTime;
	private long tripId;

	public void setDeptAddr(String deptAddr) {
		this.deptAddr = deptAddr;
	}

	public void setDestAddr(String destAddr) {
		this.destAddr = destAddr;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setTripId(long tripId) {
		this.tripId = tripId;
	}

	public void setUseTaxiTime(String useTaxiTime) {
		this.useTaxiTime = useTaxiTime;
	}

}
