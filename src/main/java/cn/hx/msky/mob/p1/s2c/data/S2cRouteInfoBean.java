/*
 * Groups an index with the leg records of one route.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.Vector;

public class S2cRouteInfoBean implements S2cParamInf,Serializable {

	private static final long serialVersionUID = 1L;
	private int idx ;
	/**
	 * Starts as an empty Vector; the getter returns this live instance, and the setter replaces it
	 * by reference, possibly with null.
	 */
	private Vector<S2cLegInfoBean> legInfos = new Vector<S2cLegInfoBean>();
	
	public int getIdx() {
		return idx;
	}
	public Vector<S2cLegInfoBean> getLegInfos() {
		return legInfos;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public void setLegInfos(Vector<S2cLegInfoBean> legInfos) {
		this.legInfos = legInfos;
	}
	
}
