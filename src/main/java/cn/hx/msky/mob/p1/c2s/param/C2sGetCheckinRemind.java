/*
 * Carries an airport code, an airline string and a free-form extra string for C2sParamInf, each
 * with its own getter and setter.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetCheckinRemind implements C2sParamInf {
	private static final long serialVersionUID = 5658430648310191297L;

	/**
	 * 机场三字码
	 */
	private String airport;

	/**
	 * Neither airline nor extra is documented or validated here; both stay null until set.
	 */
	private String airline;

	private String extra;

	public String getAirline() {
		return airline;
	}

	public String getAirport() {
		return airport;
	}

	public String getExtra() {
		return extra;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
