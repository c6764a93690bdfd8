package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sPwdGet implements C2sParamInf {

	private static final long serialVersionUID = -698358043456772848L;

	private String rnickname;
	private String rmob;
	private String rcode;

	public void setRcode(String rcode) {
		this.rcode = rcode;
	}

	public void setRmob(String rmob) {
		this.rmob = rmob;
	}

	public void setRnickname(String rnickname) {
		this.rnickname = rnickname;
	}

}
