package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sRadarFlightPos implements C2sParamInf {

	private static final long serialVersionUID = 7154176983724363979L;

	private String lat1;
	private String lng1;
	private String lat2;
	private String lng2;
	private int num;

	public void setLat1(String lat1) {
		this.lat1 = lat1;
	}

	public void setLat2(String lat2) {
		this.lat2 = lat2;
	}

	public void setLng1(String lng1) {
		this.lng1 = lng1;
	}

	public void setLng2(String lng2) {
		this.lng2 = lng2;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
