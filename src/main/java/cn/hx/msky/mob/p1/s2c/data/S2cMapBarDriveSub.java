/*
 * One turn point of a driving route: where the turn is, what kind it is, the streets before and
 * after it, the road signs, a toll flag and a distance. The kind of turn is stored twice, once as
 * a code and once as text, and nothing ties the two together, so code that switches on one should
 * not assume the other matches. All fields are strings that start empty.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarDriveSub implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String pitemid = "";//路线篇ID
	/**
	 * Kept as text, so summing the steps means parsing each one. Entries that were never set stay
	 * empty and must be skipped or handled before parsing.
	 */
	private String pitemdistance = "";//拐点距离(米)
	private String pitemnextstreetname = "";//下一拐点所在街道名
	private String pitemsignage = "";//路口招牌
	private String pitemstreetname = "";//拐点所在街道名
	private String pitemstrguide = "";//投硕拐点拼成地址描述
	/**
	 * No set of values is defined here, so any test of this field depends on the exact text the
	 * sender uses.
	 */
	private String pitemtollstatus = "";//道路是否收费
	private String pitemturncode = "";//拐点类型代码
	/**
	 * Both coordinates share one string, so callers split it at the comma and parse each half.
	 */
	private String pitemturnlatlon = "";//拐点坐标( 00.000000,00.000000)
	private String pitemturntype = "";//拐点类型(中文描述)
	
	public String getPitemdistance() {
		return pitemdistance;
	}
	public String getPitemid() {
		return pitemid;
	}
	public String getPitemnextstreetname() {
		return pitemnextstreetname;
	}
	public String getPitemsignage() {
		return pitemsignage;
	}
	public String getPitemstreetname() {
		return pitemstreetname;
	}
	public String getPitemstrguide() {
		return pitemstrguide;
	}
	public String getPitemtollstatus() {
		return pitemtollstatus;
	}
	public String getPitemturncode() {
		return pitemturncode;
	}
	public String getPitemturnlatlon() {
		return pitemturnlatlon;
	}
	public String getPitemturntype() {
		return pitemturntype;
	}
	public void setPitemdistance(final String pitemdistance) {
		this.pitemdistance = pitemdistance;
	}
	public void setPitemid(final String pitemid) {
		this.pitemid = pitemid;
	}
	public void setPitemnextstreetname(final String pitemnextstreetname) {
		this.pitemnextstreetname = pitemnextstreetname;
	}
	public void setPitemsignage(final String pitemsignage) {
		this.pitemsignage = pitemsignage;
	}
	public void setPitemstreetname(final String pitemstreetname) {
		this.pitemstreetname = pitemstreetname;
	}
	public void setPitemstrguide(final String pitemstrguide) {
		this.pitemstrguide = pitemstrguide;
	}
	public void setPitemtollstatus(final String pitemtollstatus) {
		this.pitemtollstatus = pitemtollstatus;
	}
	public void setPitemturncode(final String pitemturncode) {
		this.pitemturncode = pitemturncode;
	}
	public void setPitemturnlatlon(final String pitemturnlatlon) {
		this.pitemturnlatlon = pitemturnlatlon;
	}
	public void setPitemturntype(final String pitemturntype) {
		this.pitemturntype = pitemturntype;
	}
}
