/*
 * Carries the ad list sent to the client as an array of S2cClientADSub entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * s2c参数：广告
 */
public class S2cClientAD implements S2cParamInf, Serializable{

	private static final long serialVersionUID = -2255957146970635346L;
	
	//广告内容列表
	private S2cClientADSub[] pad = new S2cClientADSub[0];

	/**
	 * Returns an empty array, not null, until setPad is called, because the field starts with zero
	 * entries; setPad(null) removes that default.
	 */
	public S2cClientADSub[] getPad() {
		return pad;
	}

	public void setPad(S2cClientADSub[] pad) {
		this.pad = pad;
	}

}
