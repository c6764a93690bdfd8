/*
 * Holds one int, havecode, as the whole response; it defaults to zero, and this class gives its
 * values no meaning.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cIfhaveexchangecode implements S2cParamInf {

	private static final long serialVersionUID = -8039191869004980983L;

	private int havecode;

	public int getHavecode() {
		return havecode;
	}

	public void setHavecode(int havecode) {
		this.havecode = havecode;
	}

}
