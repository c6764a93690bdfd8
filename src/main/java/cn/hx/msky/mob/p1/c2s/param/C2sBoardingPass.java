/*
 * Carries five strings for a boarding-pass request: etno, dest, dep, a key and a promotion id. All
 * start null and are passed on unchanged.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sBoardingPass implements C2sParamInf {

	private static final long serialVersionUID = -7918575315069587294L;
	
	/**
	 * These three carry no comment of their own; they are plain strings with no format checks.
	 */
	private String etno = null;
	private String dest = null;
	private String dep = null;
	/**主键*/
	private String supportPK = null;
	/**推广id*/
	private String tourIndex = null;

	public String getDep() {
		return dep;
	}

	public String getDest() {
		return dest;
	}

	public String getEtno() {
		return etno;
	}

	public String getSupportPK() {
		return supportPK;
	}
    /**
     * Null unless set, so a request without a promotion sends null.
     */
    public String getTourIndex() {
		return tourIndex;
	}

	public void setDep(String dep) {
		this.dep = dep;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public void setEtno(String etno) {
		this.etno = etno;
	}

	/**
	 * The key is kept as a String and is never parsed as a number.
	 */
	public void setSupportPK(String supportPK) {
		this.supportPK = supportPK;
	}

	
    public void setTourIndex(String tourIndex) {
		this.tourIndex = tourIndex;
	}

}
