/*
 * Pairs a type name string, empty by default, with an int on/off value that defaults to 0, the
 * documented closed state, so an unset entry reads as switched off.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * pnoticeset 用户推送设置信息
 */
public class S2cUserinfoNoticeSub implements Serializable{

	private static final long serialVersionUID = 1569307768246030289L;
	
	
	/**
	 * 类型
	 */
	private String ptype ="";
	/**
	 * 0 关闭 1是开启
	 */
	private int ptypevalue;
	public String getPtype() {
		return ptype;
	}
	public int getPtypevalue() {
		return ptypevalue;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	public void setPtypevalue(int ptypevalue) {
		this.ptypevalue = ptypevalue;
	}
	
	
	
}
