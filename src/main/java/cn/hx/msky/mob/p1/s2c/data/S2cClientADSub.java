/*
 * Describes a single ad slot with content, position, type, link and a timestamp. The two strings
 * start empty and the three ints start at zero, so an unset slot reads as empty text with
 * position, type and timestamp all 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * s2c参数：单个广告位
 */
public class S2cClientADSub implements Serializable{

	private static final long serialVersionUID = -6584043138918622835L;
	
	//广告内容，根据广告类型有不同的含义
	private String padcont="";
	
	//广告位
	private int padpos;
	
	//广告类型
	private int padtype;
	
	//广告链接
	private String padurl="";
	
	//广告时间戳
	private int ptimestamp;

	
	
	public String getPadcont() {
		return padcont;
	}

	public int getPadpos() {
		return padpos;
	}

	public int getPadtype() {
		return padtype;
	}

	public String getPadurl() {
		return padurl;
	}

	/**
	 * The timestamp is an int, so it cannot hold values above 2147483647; this class does not
	 * define its unit.
	 */
	public int getPtimestamp() {
		return ptimestamp;
	}

	public void setPadcont(String padcont) {
		this.padcont = padcont;
	}

	public void setPadpos(int padpos) {
		this.padpos = padpos;
	}

	public void setPadtype(int padtype) {
		this.padtype = padtype;
	}

	public void setPadurl(String padurl) {
		this.padurl = padurl;
	}

	public void setPtimestamp(int ptimestamp) {
		this.ptimestamp = ptimestamp;
	}

}
