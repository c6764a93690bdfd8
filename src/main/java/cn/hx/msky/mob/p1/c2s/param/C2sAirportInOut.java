/*
 * Parameters for an airport flight-list query: query type, page number, airport code and a time
 * filter. type and page are package-private and default to 0 when never set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAirportInOut implements C2sParamInf {

	/**
	 * 查询类型，1：航班动态，2：起飞正常航班，3：起飞延误航班， 4：到达正常航班，5：到达延误航班，6 全部正常航班， 7 全部延误航班
	 */
	int type;
	
	/**
	 * Plain int with no lower bound; its starting value is up to the server.
	 */
	int page;
	private String airPort; //机场三字码
	/**
	 * Free text passed through; its format is not checked here.
	 */
	private String timeFilter;
	
	public String getTimeFilter() {
		return timeFilter;
	}

	public void setTimeFilter(String timeFilter) {
		this.timeFilter = timeFilter;
	}

	public String getAirPort() {
		return airPort;
	}

	public void setAirPort(String airPort) {
		this.airPort = airPort;
	}

	public int getPage() {
		return page;
	}
	public int getType() {
		return type;
	}
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * Values outside the seven types listed in the field comment are stored without complaint.
	 */
	public void setType(int type) {
		this.type = type;
	}


}
