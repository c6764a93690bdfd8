/*
 * Carries the server reply for cancelling a third-party binding as one array of binding records,
 * which the getter and setter store and return by reference without copying.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 取消第三方绑定s2c的参数封装类
 */
public class S2cCancelBoundThirdParty implements S2cParamInf {
	/**
	 * 所有的第三方绑定信息
	 * 以数组的方式
	 */
	private S2cUserinfoTwitterSub[] ptwitterdata;
	private static final long serialVersionUID = -714051832263087642L;

	public S2cUserinfoTwitterSub[] getPtwitterdata() {
		return ptwitterdata;
	}

	public void setPtwitterdata(S2cUserinfoTwitterSub[] ptwitterdata) {
		this.ptwitterdata = ptwitterdata;
	}
}
