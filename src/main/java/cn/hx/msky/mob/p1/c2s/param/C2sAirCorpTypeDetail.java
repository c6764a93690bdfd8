/*
 * Pairs a code with a type name for a type-detail lookup; both strings start null and are stored
 * unchanged.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** 航空公司机型代码对应的详细信息 */
public class C2sAirCorpTypeDetail implements C2sParamInf  {

	private static final long serialVersionUID = 6683052992084320097L;
	/**
	 * 机场三字码
	 */	
	private String rcode;
	/**
	 * 机型中文名称
	 */	
   private String rtypename;
	public String getRcode() {
		return rcode;
	}
	public String getRtypename() {
		return rtypename;
	}
	/**
	 * Stored unchanged: no upper-casing and no length check.
	 */
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	public void setRtypename(String rtypename) {
		this.rtypename = rtypename;
	}
	

	
}
