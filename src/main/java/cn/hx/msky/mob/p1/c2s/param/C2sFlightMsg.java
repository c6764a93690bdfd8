/*
 * Describes one flight by departure and arrival strings, date and number, along with a long
 * timestamp, all through direct accessors for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFlightMsg implements C2sParamInf {
	/**
	 * The serialization id is the constant 1, so Java serialization accepts any stream carrying
	 * that id as this class's form, whatever fields it holds.
	 */
	private static final long serialVersionUID = 1L;
	private String arr;
	private String dep;
	private String flightDate;
	private String flightNo;
	/**
	 * Zero until setTimestamp is called, since it is a primitive long.
	 */
	private long timestamp;

	public String getArr() {
		return arr;
	}

	public String getDep() {
		return dep;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setArr(String arr) {
		this.arr = arr;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
