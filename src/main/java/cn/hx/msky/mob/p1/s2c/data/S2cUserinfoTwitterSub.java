/*
 * Describes one sync account entry with four strings that all start empty and an int ptype that
 * starts at 0. Because 0 is documented as broadcast and -1 as not set up, a freshly built entry
 * reads as broadcast rather than unconfigured until setPtype runs.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * ptwitterdata 结构
 */
public class S2cUserinfoTwitterSub implements Serializable {

	private static final long serialVersionUID = -781985711638871702L;

	
	private String ptwitterid ="";
	private String pkey = "";
	private String ppwd = "";
	/**
	 * Like the other strings, period is stored as given and never parsed here.
	 */
	private String period = "";
	
	
	/**
	 * 返回用户的key
	 */
	public String getPkey() {
		return pkey;
	}
	/**
	 * 返回用户的密码
	 */
	public String getPpwd() {
		return ppwd;
	}
	/**
	 * 返回用户的Twitter id
	 */
	public String getPtwitterid() {
		return ptwitterid;
	}
	/**
	 * 设置用户的key
	 */
	public void setPkey(String pkey) {
		this.pkey = pkey;
	}
	/**
	 * 设置用户的密码
	 */
	public void setPpwd(String ppwd) {
		this.ppwd = ppwd;
	}
	/**
	 * 设置用户的Twitter id
	 */
	public void setPtwitterid(String ptwitterid) {
		this.ptwitterid = ptwitterid;
	}
	/**
	 * -1 代表未设置同步  0 表示广播消息   
	 */
	private int  ptype;
	public int getPtype() {
		return ptype;
	}
	public void setPtype(int  ptype) {
		this.ptype = ptype;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	
	
	
}
