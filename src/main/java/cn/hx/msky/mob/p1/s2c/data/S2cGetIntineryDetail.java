/*
 * Describes one itinerary record: its number, an e-ticket number, a status code, a system office,
 * an operator code, the time the order was retrieved and an error number. Strings start empty and
 * errorNo starts at 0, which the field comment defines as success.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetIntineryDetail implements S2cParamInf, Serializable {

	/**
	 * Serialization version fixed at 1; any change breaks reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	private String irno = "";

	private String etno = "";

	/** 1: issued */
	private String status = "";

	private String sysoffice = "";

	private String opercode = "";

	/**
	 * when the order was retrieved
	 */
	private String lastactiontime = "";

	/**
	 * 0: sucess, otherwise error
	 */
	private int errorNo;

	public int getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}

	public String getLastactiontime() {
		return lastactiontime;
	}

	public void setLastactiontime(String lastactiontime) {
		this.lastactiontime = lastactiontime;
	}

	public String getIrno() {
		return irno;
	}

	public void setIrno(String irno) {
		this.irno = irno;
	}

	public String getEtno() {
		return etno;
	}

	public void setEtno(String etno) {
		this.etno = etno;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSysoffice() {
		return sysoffice;
	}

	public void setSysoffice(String sysoffice) {
		this.sysoffice = sysoffice;
	}

	public String getOpercode() {
		return opercode;
	}

	public void setOpercode(String opercode) {
		this.opercode = opercode;
	}

}
