package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUserupdatechnname implements C2sParamInf {

	private static final long serialVersionUID = 5661894969053104764L;

	private String chnName;

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

}
