/*
 * Serializable result holder for a keyword flight search, wrapping an array of S2cSearchFlyByCode
 * entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**按关键字查航班 返回*/
public class S2cSearchFlyByArea implements S2cParamInf,Serializable {

	private static final long serialVersionUID = 2218855452665623004L;
	
	private S2cSearchFlyByCode[] pcont;

	/**
	 * Starts with a zero-length array, so getPcont returns non-null until setPcont stores null.
	 */
	public S2cSearchFlyByArea(){
		pcont = new S2cSearchFlyByCode[0];
	}

	/**航班信息*/
	public S2cSearchFlyByCode[] getPcont() {
		return pcont;
	}

	/**航班信息*/
	public void setPcont(S2cSearchFlyByCode[] pcont) {
		this.pcont = pcont;
	}
	
}
