package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTripMsg implements C2sParamInf {

	private static final long serialVersionUID = 6916409797798613670L;
	/**
	 * tid and timestamp are primitive longs and read as 0 until set.
	 */
	private long tid;
	private long timestamp;
	
	/**
	 * @return the tid
	 */
	public long getTid() {
		return tid;
	}
	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}
	/**
	 * @param tid the tid to set
	 */
	public void setTid(long tid) {
		this.tid = tid;
	}
	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	

}
