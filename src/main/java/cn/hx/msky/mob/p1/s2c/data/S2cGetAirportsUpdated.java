/*
 * Carries an array of changed airport entries together with a long timestamp. It is serializable
 * with a fixed serialVersionUID.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetAirportsUpdated implements S2cParamInf, Serializable {

	private static final long serialVersionUID = -7075921240746235058L;
	/**
	 * Starts as a zero-length array, so callers can loop over it without a null check until a
	 * setter passes null.
	 */
	private S2cAirPortSearchUpdateSub pairportarray[] = {};// 修改后的机场代码数据
	private long patimestamp;// 时间戳

	public S2cAirPortSearchUpdateSub[] getPairportarray() {
		return pairportarray;
	}

	public long getPatimestamp() {
		return patimestamp;
	}

	public void setPairportarray(S2cAirPortSearchUpdateSub[] pairportarray) {
		this.pairportarray = pairportarray;
	}

	public void setPatimestamp(long patimestamp) {
		this.patimestamp = patimestamp;
	}

}
