/*
 * Holds the pappkey and papppwd strings, both starting empty so the getters return "" rather than
 * null until set; the setters store values unchecked, including null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cTwitterAppkey implements S2cParamInf,Serializable{

	private static final long serialVersionUID = -1505989604495300265L;

	private String pappkey = "";

	private String papppwd = "";

	public String getPappkey() {
		return pappkey;
	}

	public void setPappkey(String pappkey) {
		this.pappkey = pappkey;
	}

	public String getPapppwd() {
		return papppwd;
	}

	public void setPapppwd(String papppwd) {
		this.papppwd = papppwd;
	}
	
}
