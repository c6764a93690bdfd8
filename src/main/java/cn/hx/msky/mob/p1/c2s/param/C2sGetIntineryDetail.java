/*
 * Holds a query number and a qtype string for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetIntineryDetail implements C2sParamInf {
	private static final long serialVersionUID = 1L;

	private String queryNo;

	private String qtype;

	public String getQtype() {
		return qtype;
	}

	/**
	 * Returns queryNo despite its name, so bean tools see a read-only queryId property and a
	 * write-only queryNo property.
	 */
	public String getQueryId() {
		return queryNo;
	}

	public void setQtype(String qtype) {
		this.qtype = qtype;
	}

	public void setQueryNo(String queryNo) {
		this.queryNo = queryNo;
	}

}
