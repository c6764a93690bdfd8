/*
 * Wraps a list of airport entries. The list starts null, and its package-private field can also be
 * reached directly within this package.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

/**
 * 机场列表
 */
public class S2cGetAirportList implements S2cParamInf {
	
	public S2cGetAirportList(){
		
	}
	
	List<S2cGetAirport>	s2cAirportInfo;

	public List<S2cGetAirport> getS2cAirportInfo() {
		return s2cAirportInfo;
	}

	public void setS2cAirportInfo(List<S2cGetAirport> s2cAirportInfo) {
		this.s2cAirportInfo = s2cAirportInfo;
	}

}
