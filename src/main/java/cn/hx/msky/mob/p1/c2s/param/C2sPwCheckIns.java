package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sPwCheckIns implements C2sParamInf {

	private static final long serialVersionUID = -2926894738864203771L;

	private String tktNo;
	private String coupon;
	private String deptCode;
	private String destCode;
	private String flightDate;
	private String fltno;
	private String randCode;

	public String getFlightDate() {
		return flightDate;
	}

	public String getFltno() {
		return fltno;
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

	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}

}
