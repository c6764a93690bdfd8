/*
 * Carries a certificate number, its type and a record id for adding or updating a stored
 * certificate, with plain accessors.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sAddCert implements C2sParamInf {

	private static final long serialVersionUID = -4826525241069499240L;
	/**
	 *证件号码
	 */	
    private String certNo = null;
    /**
     * 主键id  大于0修改，等于0为增加
     */	
    private long id;
    /**
     * 证件类型(4主动添加，其他主要为能从TA证件夹得到的证件)
     */	
   	private int certType;
   	
	public String getCertNo() {
		return certNo;
	}
	public int getCertType() {
		return certType;
	}
	/**
	 * 0 on a new instance, which the field comment treats as an add; a value above 0 selects the
	 * record to update.
	 */
	public long getId() {
		return id;
	}
	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}
	/**
	 * Not checked against the types listed in the field comment.
	 */
	public void setCertType(int certType) {
		this.certType = certType;
	}
	public void setId(long id) {
		this.id = id;
	}

}
