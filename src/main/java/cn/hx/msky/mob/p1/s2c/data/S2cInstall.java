/*
 * Holds an install response: a user name, a password, a client id, a timestamp and a uuid string.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cInstall implements S2cParamInf ,Serializable{

	private static final long serialVersionUID = -7410492036318181548L;
	
	/**
	 * The user name and password start empty while pcuuid starts null, so only the first two are
	 * free of null before their setters run.
	 */
	private String pofusername = "";
	private String ppassword = "";
	/**
	 * Both longs default to zero if their setters are never called.
	 */
	private long pclientid;
	private long patimestamp;
	private String pcuuid;

	public long getPatimestamp() {
		return patimestamp;
	}

	public long getPclientid() {
		return pclientid;
	}

	public String getPcuuid() {
		return pcuuid;
	}

	public String getPofusername() {
		return pofusername;
	}

	public String getPpassword() {
		return ppassword;
	}

	public void setPatimestamp(long patimestamp) {
		this.patimestamp = patimestamp;
	}

	public void setPclientid(long pclientid) {
		this.pclientid = pclientid;
	}

	public void setPcuuid(String pcuuid) {
		this.pcuuid = pcuuid;
	}

	public void setPofusername(String pofusername) {
		this.pofusername = pofusername;
	}

	public void setPpassword(String ppassword) {
		this.ppassword = ppassword;
	}

}
