/*
 * Holds four strings, pclass, pcent, pkeep and penglishname, each starting empty. pcent is kept as
 * text, so any numeric use needs parsing by the caller.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 获得积分以及证件列表结果集实体类
 * 
 * 
 */
public class S2cGetCentAndEngName implements S2cParamInf {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 4873655618576890093L;
	/**
	 * Values are stored exactly as given, with no trimming or validation.
	 */
	private String pclass = "";
	private String pcent = "";
	private String pkeep = "";
	private String penglishname = "";

	public String getPcent() {
		return pcent;
	}

	public String getPclass() {
		return pclass;
	}

	public String getPenglishname() {
		return penglishname;
	}

	public String getPkeep() {
		return pkeep;
	}

	public void setPcent(String pcent) {
		this.pcent = pcent;
	}

	public void setPclass(String pclass) {
		this.pclass = pclass;
	}

	public void setPenglishname(String penglishname) {
		this.penglishname = penglishname;
	}

	public void setPkeep(String pkeep) {
		this.pkeep = pkeep;
	}

}
