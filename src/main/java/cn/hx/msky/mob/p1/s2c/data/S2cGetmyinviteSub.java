/*
 * Describes one invite entry: user id, nickname, real name, phone, mail, creation time, two int
 * fields and three spare strings. It implements only Serializable, not S2cParamInf like its
 * wrapper.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cGetmyinviteSub implements  Serializable {

	private static final long serialVersionUID = 7633039946504122180L;

	/**
	 * Every string field starts empty rather than null, so readers need no null check unless a
	 * setter is given null.
	 */
	private String puserid = "";
	private String pnickname = "";
	private String prealname = "";
	private String ptel = "";
	private String pmail = "";
	/**
	 * Both int fields default to zero, and the class gives no meaning to any value.
	 */
	private int pisfinal;
	private int pitemid;
	/**
	 * The creation time is a string, not a number, so no ordering or format is enforced here.
	 */
	private String pcreatetime = "";
	/**
	 * Three spare strings, also empty by default, carried as given.
	 */
	private String pkeep1 = "";
	private String pkeep2 = "";
	private String pkeep3 = "";

	public String getPcreatetime() {
		return pcreatetime;
	}

	public int getPisfinal() {
		return pisfinal;
	}

	public int getPitemid() {
		return pitemid;
	}

	public String getPkeep1() {
		return pkeep1;
	}

	public String getPkeep2() {
		return pkeep2;
	}

	public String getPkeep3() {
		return pkeep3;
	}

	public String getPmail() {
		return pmail;
	}

	public String getPnickname() {
		return pnickname;
	}

	public String getPrealname() {
		return prealname;
	}

	public String getPtel() {
		return ptel;
	}

	public String getPuserid() {
		return puserid;
	}

	public void setPcreatetime(String pcreatetime) {
		this.pcreatetime = pcreatetime;
	}

	public void setPisfinal(int pisfinal) {
		this.pisfinal = pisfinal;
	}

	public void setPitemid(int pitemid) {
		this.pitemid = pitemid;
	}

	public void setPkeep1(String pkeep1) {
		this.pkeep1 = pkeep1;
	}

	public void setPkeep2(String pkeep2) {
		this.pkeep2 = pkeep2;
	}

	public void setPkeep3(String pkeep3) {
		this.pkeep3 = pkeep3;
	}

	public void setPmail(String pmail) {
		this.pmail = pmail;
	}

	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}

	public void setPrealname(String prealname) {
		this.prealname = prealname;
	}

	public void setPtel(String ptel) {
		this.ptel = ptel;
	}

	public void setPuserid(String puserid) {
		this.puserid = puserid;
	}

}
