package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sPaCheckInMessage implements C2sParamInf {

	private static final long serialVersionUID = -4786072448516921336L;

	private String ffpType;
	private String ffpNum;
	private String tktNo;
	private String selectedSeatNum;
	private String coupon;
	private String reservedSeatNum;

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setFfpNum(String ffpNum) {
		this.ffpNum = ffpNum;
	}

	public void setFfpType(String ffpType) {
		this.ffpType = ffpType;
	}

	public void setReservedSeatNum(String reservedSeatNum) {
		this.reservedSeatNum = reservedSeatNum;
	}

	public void setSelectedSeatNum(String selectedSeatNum) {
		this.selectedSeatNum = selectedSeatNum;
	}

	public void setTktNo(String tktNo) {
		this.tktNo = tktNo;
	}

}
