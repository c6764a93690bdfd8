/*
 * Pairs an airport code with a line name to ask for the details of that line; both are plain
 * strings.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** 机场那一条线路的详细信息 */
public class C2sAirPortTrafficDetail implements C2sParamInf  {

	private static final long serialVersionUID = 5349234120233016734L;
	/**
	 * 机场三字码
	 */	
	private String rcode;
	/**
	 * 线路名称
	 */	
    private String rlinename;
   
	public String getRcode() {
		return rcode;
	}
	public String getRlinename() {
		return rlinename;
	}
	/**
	 * Both values pass through as given, with no normalizing.
	 */
	public void setRcode(String rcode) {
		this.rcode = rcode;
	}
	public void setRlinename(String rlinename) {
		this.rlinename = rlinename;
	}

   
}
