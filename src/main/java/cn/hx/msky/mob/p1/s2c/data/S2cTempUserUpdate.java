/*
 * Carries one S2cUserinfo object through a plain getter and setter. It is null until setPuserinfo
 * is called.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTempUserUpdate implements S2cParamInf {

	/**
	 * 更新用户信息（临时用户升级）
	 */
	private static final long serialVersionUID = 6523856914994165260L;

	private S2cUserinfo puserinfo;

	public S2cUserinfo getPuserinfo() {
		return puserinfo;
	}

	public void setPuserinfo(S2cUserinfo puserinfo) {
		this.puserinfo = puserinfo;
	}
}
