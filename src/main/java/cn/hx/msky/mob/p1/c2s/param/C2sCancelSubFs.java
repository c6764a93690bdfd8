/*
 * Carries a list of subscription ids, as strings, whose flight subscriptions are to be cancelled.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.util.List;

/**
 * 取消订阅航班
 *
 */
public class C2sCancelSubFs implements C2sParamInf{

	private static final long serialVersionUID = -4212050016068334821L;
	/**
	 * 订阅id subid
	 */
	private List<String> subidList;

	public List<String> getSubidList() {
		return subidList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show up in this
	 * object.
	 */
	public void setSubidList(List<String> subidList) {
		this.subidList = subidList;
	}
	
}
