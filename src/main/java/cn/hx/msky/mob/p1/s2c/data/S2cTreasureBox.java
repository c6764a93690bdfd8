/*
 * Carries one entry with a string pid, a description and an int status through plain getters and
 * setters; both strings start null, status starts at 0, and nothing is validated.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTreasureBox implements S2cParamInf {

	private static final long serialVersionUID = 6678689920574471467L;

	private String pid;
	private String desc;
	private int status;
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
