package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.util.List;

public class C2sDeleteMsgs implements C2sParamInf {

	private static final long serialVersionUID = -3586092021370317159L;

	private List<String> ids;

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

}
