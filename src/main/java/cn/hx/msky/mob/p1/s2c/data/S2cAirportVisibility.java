/*
 * Holds the visibility details for one airport code: a wind string, a traffic-impact string and an
 * array of S2cAirportVisibilitySub entries. Every field starts non-null, the strings as "" and the
 * array as empty.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 
 * @ClassName: S2cAirportVisibility 
 * @Description: 机场能见度 
 *
 */
public class S2cAirportVisibility implements S2cParamInf{

	private static final long serialVersionUID = 8347869688643955587L;
	
	private String code="";//机场三字码
	
	/**
	 * Starts as a zero-length array, so a loop over getParray() before any set runs zero times
	 * instead of throwing. setParray can still store null.
	 */
	private S2cAirportVisibilitySub parray[]=new S2cAirportVisibilitySub[0];
	
	private String wind="";//风向风力
	
	private String traffic="";//"交通影响等级"

	public String getCode() {
		return code;
	}

	public S2cAirportVisibilitySub[] getParray() {
		return parray;
	}

	public String getTraffic() {
		return traffic;
	}

	public String getWind() {
		return wind;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setParray(S2cAirportVisibilitySub[] parray) {
		this.parray = parray;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}
}
