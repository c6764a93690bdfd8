package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sOrderId implements C2sParamInf {

	private static final long serialVersionUID = 8065125030787871293L;

	private long orderId;

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

}
