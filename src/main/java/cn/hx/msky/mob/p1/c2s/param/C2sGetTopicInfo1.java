package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetTopicInfo1 implements C2sParamInf {

	private static final long serialVersionUID = -7939208612257679632L;

	private long id;

	public void setId(long id) {
		this.id = id;
	}

}
