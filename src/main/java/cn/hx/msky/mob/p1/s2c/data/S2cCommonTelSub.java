/*
 * One entry in the common telephone list: a sort id, a phone name and number, and a code and name
 * pair. The strings start empty and the sort id starts at 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * s2c参数：常用电话列表的Sub
 */
public class S2cCommonTelSub implements Serializable{

	private static final long serialVersionUID = -732213433113723482L;
	
	//排序id
	private long psortid;
	
	//电话名称
	private String ptelname="";
	
	//电话号码
	private String ptel="";
	
	//代码
	private String pcode="";
	
	//名称
	private String pname="";

	public String getPcode() {
		return pcode;
	}

	public String getPname() {
		return pname;
	}

	/**
	 * The sort id is a long, so values beyond the int range fit. Nothing in this class sorts by
	 * it.
	 */
	public long getPsortid() {
		return psortid;
	}

	public String getPtel() {
		return ptel;
	}

	public String getPtelname() {
		return ptelname;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setPsortid(long psortid) {
		this.psortid = psortid;
	}

	public void setPtel(String ptel) {
		this.ptel = ptel;
	}

	public void setPtelname(String ptelname) {
		this.ptelname = ptelname;
	}

}
