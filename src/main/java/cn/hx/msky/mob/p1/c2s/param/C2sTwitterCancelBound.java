package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterCancelBound implements C2sParamInf{

	private static final long serialVersionUID = -6219427368444752810L;
	private int rcerttype;

	/**
	 * @return the rcerttype
	 */
	public int getRcerttype() {
		return rcerttype;
	}

	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(int rcerttype) {
		this.rcerttype = rcerttype;
	}

	
	
}
