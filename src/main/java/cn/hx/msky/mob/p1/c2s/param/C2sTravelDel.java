package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTravelDel implements C2sParamInf {

	private static final long serialVersionUID = 2531535275008715981L;
	/**
	 * Both fields are primitive longs, so unset values read as 0 rather than null.
	 */
	private long rid;
	private long rtimestamp;
	/**
	 * @return the rid
	 */
	public long getRid() {
		return rid;
	}
	/**
	 * @return the rtimestamp
	 */
	public long getRtimestamp() {
		return rtimestamp;
	}
	/**
	 * @param rid the rid to set
	 */
	public void setRid(long rid) {
		this.rid = rid;
	}
	/**
	 * @param rtimestamp the rtimestamp to set
	 */
	public void setRtimestamp(long rtimestamp) {
		this.rtimestamp = rtimestamp;
	}
	
	
}
