package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sCrashFeedback implements C2sParamInf {

	private static final long serialVersionUID = 2863925376651845090L;

	private String errormsg;

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

}
