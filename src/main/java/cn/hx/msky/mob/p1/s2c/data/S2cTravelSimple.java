/*
 * Mutable holder for one travel entry made of five strings and a long tid, accessed through plain
 * getters and setters.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTravelSimple implements S2cParamInf {

	private static final long serialVersionUID = -6588592385690498362L;
	private String flydate;
	private String destcode;
	private String deptcode;
	private long tid;
	private String tktnum;
	private String coupon;

	/**
	 * Leaves every string null and tid at 0, so callers reading a new instance must handle null.
	 */
	public S2cTravelSimple() {
	}

	public String getCoupon() {
		return coupon;
	}

	public String getDeptcode() {
		return deptcode;
	}

	public String getDestcode() {
		return destcode;
	}

	/**
	 * The fly date is stored as an unparsed string, and no format is enforced here.
	 */
	public String getFlydate() {
		return flydate;
	}

	public long getTid() {
		return tid;
	}

	public String getTktnum() {
		return tktnum;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setDeptcode(String deptcode) {
		this.deptcode = deptcode;
	}

	public void setDestcode(String destcode) {
		this.destcode = destcode;
	}

	public void setFlydate(String flydate) {
		this.flydate = flydate;
	}

	public void setTid(long tid) {
		this.tid = tid;
	}

	public void setTktnum(String tktnum) {
		this.tktnum = tktnum;
	}
}
