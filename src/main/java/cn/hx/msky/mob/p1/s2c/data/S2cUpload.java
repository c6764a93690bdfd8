/*
 * Carries an upload result as two strings: pstatus starts as an empty string but description
 * starts as null, so readers must handle both.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cUpload implements S2cParamInf, Serializable{
	private static final long serialVersionUID = -6002005502094631299L;
	/**
	 * 描述
	 */
	private String description ;
	/**
	 * 上传状态
	 */
	private String pstatus = "";
	public String getDescription() {
		return description;
	}
	public String getPstatus() {
		return pstatus;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}
	
}
