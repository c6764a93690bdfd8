/*
 * Uploads gate details: airport code, boarding gate and terminal, all as strings that start null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 上传登机口信息 发送参数
 *
 */
public class C2sBoardingInfo  implements C2sParamInf{

	private static final long serialVersionUID = 7246187462467710005L;
	/**
	 * 机场三字码
	 */
	private String airportCode;
	/**登机口
	 */
	private String boardingGate;
	
	/**
	 * 航站楼
	 */
 	private String terminal;

	public String getAirportCode() {
		return airportCode;
	}

	public String getBoardingGate() {
		return boardingGate;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setBoardingGate(String boardingGate) {
		this.boardingGate = boardingGate;
	}

	/**
	 * Terminal and gate are free text; no matching against the airport code is done.
	 */
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	
}
