/*
 * One stop, pairing the arrival at it (time, airport, terminal) with the departure from it. All
 * six values come through the single constructor; both times follow yyyy-MM-dd HH:mm per the
 * javadoc, which nothing here checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * 查询经停子类
 */
public class S2cSearchStopSub implements Serializable {
	private static final long serialVersionUID = -6018935995492917785L;
	/**
	 * yyyy-MM-dd HH:mm
	 */
	private String stoparvtime = "";
	private String stoparvport = "";
	private String stoparvterm = "";

	/**
	 * yyyy-MM-dd HH:mm
	 */
	private String stopdeptime = "";
	private String stopdepport = "";
	private String stopdepterm = "";

	/**
	 * Argument order is arrival time, port, terminal, then departure time, port, terminal; since
	 * all six are String, swapping two still compiles.
	 */
	public S2cSearchStopSub(String stoparvtime, String stoparvport,
			String stoparvterm, String stopdeptime, String stopdepport,
			String stopdepterm) {
		super();
		this.stoparvtime = stoparvtime;
		this.stoparvport = stoparvport;
		this.stoparvterm = stoparvterm;
		this.stopdeptime = stopdeptime;
		this.stopdepport = stopdepport;
		this.stopdepterm = stopdepterm;
	}

	public String getStoparvport() {
		return stoparvport;
	}
	
	public String getStoparvterm() {
	    return stoparvterm;
	}

	public String getStoparvtime() {
		return stoparvtime;
	}

	public String getStopdepport() {
		return stopdepport;
	}

	public String getStopdepterm() {
		return stopdepterm;
	}

	public String getStopdeptime() {
		return stopdeptime;
	}

	public void setStoparvport(String stoparvport) {
		this.stoparvport = stoparvport;
	}

	public void setStoparvtime(String stoparvtime) {
		this.stoparvtime = stoparvtime;
	}

	public void setStopdepport(String stopdepport) {
		this.stopdepport = stopdepport;
	}

	public void setStopdepterm(String stopdepterm) {
		this.stopdepterm = stopdepterm;
	}

	public void setStopdeptime(String stopdeptime) {
		this.stopdeptime = stopdeptime;
	}

	/**
	 * Assigns stoparvterm, the arrival terminal read back by getStoparvterm.
	 */
	public void setStopterm(String stoparvterm) {
		this.stoparvterm = stoparvterm;
	}
}
