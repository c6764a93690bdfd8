/*
 * One place in a keyword or category search result, with its name, short name, address, phone,
 * type, distance and coordinates. Unlike the bus and drive point classes, longitude and latitude
 * sit in separate fields, so no splitting is needed. All nine fields are strings that default to
 * empty, and nothing checks or converts them.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cMapBarByKeyTypeSub implements Serializable{
	private static final long serialVersionUID = 811494453634995849L;
	
	private String pitemaddress = ""; //POI地址
	private String pitemcutname = ""; //投硕简称
	/**
	 * The distance is text, so ordering places by it needs numeric parsing first. Compared as
	 * strings, "1200" sorts before "300".
	 */
	private String pitemdist = ""; //该POI点距中心点距离(米)
	private String pitemid = ""; //POI点ID
	private String pitemname = ""; //POI点名称
	private String pitemtel = ""; //POI点电话
	private String pitemtype = ""; //POI点类型
	private String pitemx = ""; //POI地址经度
	private String pitemy = ""; //POI地址纬度
	
	public String getPitemaddress() {
		return pitemaddress;
	}
	public String getPitemcutname() {
		return pitemcutname;
	}
	public String getPitemdist() {
		return pitemdist;
	}
	public String getPitemid() {
		return pitemid;
	}
	public String getPitemname() {
		return pitemname;
	}
	public String getPitemtel() {
		return pitemtel;
	}
	public String getPitemtype() {
		return pitemtype;
	}
	public String getPitemx() {
		return pitemx;
	}
	public String getPitemy() {
		return pitemy;
	}
	public void setPitemaddress(final String pitemaddress) {
		this.pitemaddress = pitemaddress;
	}
	public void setPitemcutname(final String pitemcutname) {
		this.pitemcutname = pitemcutname;
	}
	public void setPitemdist(final String pitemdist) {
		this.pitemdist = pitemdist;
	}
	public void setPitemid(final String pitemid) {
		this.pitemid = pitemid;
	}
	public void setPitemname(final String pitemname) {
		this.pitemname = pitemname;
	}
	public void setPitemtel(final String pitemtel) {
		this.pitemtel = pitemtel;
	}
	public void setPitemtype(final String pitemtype) {
		this.pitemtype = pitemtype;
	}
	public void setPitemx(final String pitemx) {
		this.pitemx = pitemx;
	}
	public void setPitemy(final String pitemy) {
		this.pitemy = pitemy;
	}
}
