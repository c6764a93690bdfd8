/*
 * Holds a named map point: longitude in px, latitude in py, a name and a scale. All four are
 * strings that start as "", so numeric use needs parsing, and an unset value fails that parse
 * rather than reading as null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cAirportxy implements S2cParamInf,Serializable{
	
	private static final long serialVersionUID = 785323273103824950L;
	
	private String px="";//经度

	private String py="";//纬度
	
	private String pname="";
	
	/**
	 * Starts as "" like the other fields; no format for the scale is enforced here.
	 */
	private String pscale="";
	public String getPname() {
		return pname;
	}
	
	public String getPscale() {
		return pscale;
	}
	
	public String getPx() {
		return px;
	}

	public String getPy() {
		return py;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}
	public void setPscale(String pscale) {
		this.pscale = pscale;
	}

	public void setPx(String px) {
		this.px = px;
	}

	public void setPy(String py) {
		this.py = py;
	}
	
}
