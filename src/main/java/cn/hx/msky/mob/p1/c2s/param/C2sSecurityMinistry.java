/*
 * Carries three string request parameters for a C2sParamInf call: an order number, a carrier
 * number and a sign.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSecurityMinistry implements C2sParamInf{

	private String bizId;//	订单编号
	private String idcarrier;//		航司编号
	/**
	 * Stored and returned exactly as passed; nothing here computes or checks it.
	 */
	private String sign;
	public String getBizId() {
		return bizId;
	}
	public String getIdcarrier() {
		return idcarrier;
	}
	public String getSign() {
		return sign;
	}
	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	public void setIdcarrier(String idcarrier) {
		this.idcarrier = idcarrier;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	
}
