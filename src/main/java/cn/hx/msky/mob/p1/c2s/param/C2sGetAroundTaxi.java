package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetAroundTaxi implements C2sParamInf {

	private static final long serialVersionUID = -697257151848515363L;

	private String latitude;
	private String longitude;

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
