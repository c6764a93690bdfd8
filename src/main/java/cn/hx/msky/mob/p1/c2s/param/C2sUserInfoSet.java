package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUserInfoSet implements C2sParamInf {

	/**
	 * Arrays passed to the setters are kept as the same objects and returned as is. No copy is
	 * made, and no lengths are compared between them.
	 */
	private static final long serialVersionUID = 5975310060900287312L;
	
	/**
	 * A String, not a boolean, so whatever text the caller sends is kept unchanged.
	 */
	private String hasChangeMobile;
	
	
	private String[] rushdeleid;
	
	
	private String[] rcertno;
	
	
	
	private String[] rcerttype;
	
	/**
	 * Integer[] elements may be null, while the long[] arrays below hold 0 in any slot never
	 * assigned.
	 */
	private Integer[] rcertflag;
	
	
	
	private String[] id;
	
	
	private String[] deleteid;
	
	
	
	
	/**
	 * Primitive long elements. A null array and an empty one are both stored unchanged.
	 */
	private long[] rvalidatetimestamp;
	
	
	
	private long[] rvalidflag;
	
	
	private String validateid;
	
	private String rrealname;
	
	
	
	private String renglishname;
	
	
	private String rcity;
	
	
	private String rmob;
	
	
	
	private String rnickname;
	

	private String rmail;

	/**
	 * @return the hasChangeMobile
	 */
	public String getHasChangeMobile() {
		return hasChangeMobile;
	}

	/**
	 * @return the rushdeleid
	 */
	public String[] getRushdeleid() {
		return rushdeleid;
	}

	/**
	 * @return the rcertno
	 */
	public String[] getRcertno() {
		return rcertno;
	}

	/**
	 * @return the rcerttype
	 */
	public String[] getRcerttype() {
		return rcerttype;
	}

	/**
	 * @return the rcertflag
	 */
	public Integer[] getRcertflag() {
		return rcertflag;
	}

	/**
	 * @return the id
	 */
	public String[] getId() {
		return id;
	}

	/**
	 * @return the deleteid
	 */
	public String[] getDeleteid() {
		return deleteid;
	}

	/**
	 * @return the rvalidatetimestamp
	 */
	public long[] getRvalidatetimestamp() {
		return rvalidatetimestamp;
	}

	/**
	 * @return the rvalidflag
	 */
	public long[] getRvalidflag() {
		return rvalidflag;
	}

	/**
	 * @return the validateid
	 */
	public String getValidateid() {
		return validateid;
	}

	/**
	 * @return the rrealname
	 */
	public String getRrealname() {
		return rrealname;
	}

	/**
	 * @return the renglishname
	 */
	public String getRenglishname() {
		return renglishname;
	}

	/**
	 * @return the rcity
	 */
	public String getRcity() {
		return rcity;
	}

	/**
	 * @return the rmob
	 */
	public String getRmob() {
		return rmob;
	}

	/**
	 * @return the rnickname
	 */
	public String getRnickname() {
		return rnickname;
	}

	/**
	 * @return the rmail
	 */
	public String getRmail() {
		return rmail;
	}

	/**
	 * @param hasChangeMobile the hasChangeMobile to set
	 */
	public void setHasChangeMobile(String hasChangeMobile) {
		this.hasChangeMobile = hasChangeMobile;
	}

	/**
	 * @param rushdeleid the rushdeleid to set
	 */
	public void setRushdeleid(String[] rushdeleid) {
		this.rushdeleid = rushdeleid;
	}

	/**
	 * @param rcertno the rcertno to set
	 */
	public void setRcertno(String[] rcertno) {
		this.rcertno = rcertno;
	}

	/**
	 * @param rcerttype the rcerttype to set
	 */
	public void setRcerttype(String[] rcerttype) {
		this.rcerttype = rcerttype;
	}

	/**
	 * @param rcertflag the rcertflag to set
	 */
	public void setRcertflag(Integer[] rcertflag) {
		this.rcertflag = rcertflag;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String[] id) {
		this.id = id;
	}

	/**
	 * @param deleteid the deleteid to set
	 */
	public void setDeleteid(String[] deleteid) {
		this.deleteid = deleteid;
	}

	/**
	 * @param rvalidatetimestamp the rvalidatetimestamp to set
	 */
	public void setRvalidatetimestamp(long[] rvalidatetimestamp) {
		this.rvalidatetimestamp = rvalidatetimestamp;
	}

	/**
	 * @param rvalidflag the rvalidflag to set
	 */
	public void setRvalidflag(long[] rvalidflag) {
		this.rvalidflag = rvalidflag;
	}

	/**
	 * @param validateid the validateid to set
	 */
	public void setValidateid(String validateid) {
		this.validateid = validateid;
	}

	/**
	 * @param rrealname the rrealname to set
	 */
	public void setRrealname(String rrealname) {
		this.rrealname = rrealname;
	}

	/**
	 * @param renglishname the renglishname to set
	 */
	public void setRenglishname(String renglishname) {
		this.renglishname = renglishname;
	}

	/**
	 * @param rcity the rcity to set
	 */
	public void setRcity(String rcity) {
		this.rcity = rcity;
	}

	/**
	 * @param rmob the rmob to set
	 */
	public void setRmob(String rmob) {
		this.rmob = rmob;
	}

	/**
	 * @param rnickname the rnickname to set
	 */
	public void setRnickname(String rnickname) {
		this.rnickname = rnickname;
	}

	/**
	 * @param rmail the rmail to set
	 */
	public void setRmail(String rmail) {
		this.rmail = rmail;
	}

	
	
}
