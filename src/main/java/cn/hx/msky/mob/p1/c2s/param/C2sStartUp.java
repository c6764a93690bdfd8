package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 启动 参数信息
 */
public class C2sStartUp implements C2sParamInf {

	/**
	 * Startup parameters. rx and ry are stored as strings and are not parsed here.
	 */
	private static final long serialVersionUID = 1671543065043074308L;
	private String rx;
	private String ry;
	private String hisTravelNeedFlag;
	/**
	 * @return the rx
	 */
	public String getRx() {
		return rx;
	}
	/**
	 * @return the ry
	 */
	public String getRy() {
		return ry;
	}
	/**
	 * @param rx the rx to set
	 */
	public void setRx(String rx) {
		this.rx = rx;
	}
	/**
	 * @param ry the ry to set
	 */
	public void setRy(String ry) {
		this.ry = ry;
	}
	/**
	 * @return the hisTravelNeedFlag
	 */
	public String getHisTravelNeedFlag() {
		return hisTravelNeedFlag;
	}
	/**
	 * @param hisTravelNeedFlag the hisTravelNeedFlag to set
	 */
	public void setHisTravelNeedFlag(String hisTravelNeedFlag) {
		this.hisTravelNeedFlag = hisTravelNeedFlag;
	}
	/**
	 * These three longs are declared after the methods but behave like the other fields. Each
	 * reads as 0 until set.
	 */
	private long rttimestamp;
	private long ratimestamp;
	private long rtimestap;
	/**
	 * @return the rttimestamp
	 */
	public long getRttimestamp() {
		return rttimestamp;
	}
	/**
	 * @return the ratimestamp
	 */
	public long getRatimestamp() {
		return ratimestamp;
	}
	/**
	 * @return the rtimestap
	 */
	public long getRtimestap() {
		// The accessor name carries the rtimestap spelling, so the bean property goes by that name
		// too.
		return rtimestap;
	}
	/**
	 * @param rttimestamp the rttimestamp to set
	 */
	public void setRttimestamp(long rttimestamp) {
		this.rttimestamp = rttimestamp;
	}
	/**
	 * @param ratimestamp the ratimestamp to set
	 */
	public void setRatimestamp(long ratimestamp) {
		this.ratimestamp = ratimestamp;
	}
	/**
	 * @param rtimestap the rtimestap to set
	 */
	public void setRtimestap(long rtimestap) {
		this.rtimestap = rtimestap;
	}
	
	
	

}
