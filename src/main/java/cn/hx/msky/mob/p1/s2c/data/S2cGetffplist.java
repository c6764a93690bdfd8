/*
 * Holds a list of S2cGetFFP entries together with a sizeInfo string.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cGetffplist implements S2cParamInf {
	private static final long serialVersionUID = -2025975935925214492L;
	/**
	 * Starts null; setList stores the given list without copying.
	 */
	private List<S2cGetFFP> list;
	private String sizeInfo;

	public List<S2cGetFFP> getList() {
		return list;
	}

	public String getSizeInfo() {
		return sizeInfo;
	}

	public void setList(List<S2cGetFFP> list) {
		this.list = list;
	}

	public void setSizeInfo(String sizeInfo) {
		this.sizeInfo = sizeInfo;
	}

}
