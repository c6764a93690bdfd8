/*
 * Names an activity by actid and carries a visibility value, both as long, with plain accessors.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** P1请求参数 */
public class C2sActivityVisible implements C2sParamInf {

	private static final long serialVersionUID = 5654386420364683742L;
	/**
	 * actid
	 */	
    private long actid;
    /**
     * 是否推荐置顶
     */	
    private long isVisible;

	public long getActid() {
		return actid;
	}
	public long getIsVisible() {
		return isVisible;
	}
	public void setActid(long actid) {
		this.actid = actid;
	}
	/**
	 * A long, not a boolean, and unchecked, so any number is kept as the flag.
	 */
	public void setIsVisible(long isVisible) {
		this.isVisible = isVisible;
	}

}
