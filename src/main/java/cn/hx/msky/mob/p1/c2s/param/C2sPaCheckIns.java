package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sPaCheckIns implements C2sParamInf {

	private static final long serialVersionUID = -2458029839885893438L;

	private C2sPaCheckInMessage[] c2sPaCheckInMessages;

	public void setC2sPaCheckInMessages(C2sPaCheckInMessage[] c2sPaCheckInMessages) {
		this.c2sPaCheckInMessages = c2sPaCheckInMessages;
	}

}
