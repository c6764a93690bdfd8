package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSearchFlyStatus implements C2sParamInf {

	private static final long serialVersionUID = 2653711829468471503L;

	private C2sSearchFlyByCode[] searchFlyByCode;

	public void setSearchFlyByCode(C2sSearchFlyByCode[] searchFlyByCode) {
		this.searchFlyByCode = searchFlyByCode;
	}

}
