/*
 * Returns a user's current bean balance together with a list of point-history entries, each an
 * S2cPointscell.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cMskyUserPointsDetails implements S2cParamInf {
	
	/**
	 * 服务端类 mskyuserpointsdetails返回
	 */
	private static final long serialVersionUID = 8301731484568313494L;
	
	private long bean_num;
	private  List<S2cPointscell> pointslist;

	public long getBean_num() {
		return bean_num;
	}

	public List<S2cPointscell> getPointslist() {
		return pointslist;
	}

	public void setBean_num(long bean_num) {
		this.bean_num = bean_num;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * getPointslist.
	 */
	public void setPointslist(List<S2cPointscell> pointslist) {
		this.pointslist = pointslist;
	}
	
}
