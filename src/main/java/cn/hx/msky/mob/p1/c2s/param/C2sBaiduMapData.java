/*
 * Carries a query key and an airport code for a map data download, plus a toString for logging.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/***
 * p1 百度数据下载
 * 
 *
 */
public class C2sBaiduMapData  implements C2sParamInf {

	private static final long serialVersionUID = -2098471148405417845L;
	
	private String queryKey;
	
	private String airportCode;

	public String getAirportCode() {
		return airportCode;
	}

	public String getQueryKey() {
		return queryKey;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setQueryKey(String queryKey) {
		this.queryKey = queryKey;
	}
	
	/**
	 * Example: queryKey "abc" and airportCode "PEK" give "C2sBaiduMapData [queryKey=abc,
	 * airportCode=PEK]"; unset fields print as "null".
	 */
	@Override
	public String toString() {
		return "C2sBaiduMapData [queryKey=" + queryKey + ", airportCode="
				+ airportCode + "]";
	}
	
	

}
