/*
 * Holds one page of a topic list: the topic items, the page number to request next, and a separate
 * list of Focus items.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import com.norsabex.android.msky.data.Focus;

import java.util.List;

public class S2cGetTopPicList implements S2cParamInf {

	private static final long serialVersionUID = -218522372885243519L;
	/**
	 * Both lists stay null until they are set, so callers must check before iterating.
	 */
	private List<S2cGetTopicInfo> list;// 结果集
	private int next;// 下一页码
	private List<Focus> flist;// 焦点集
	public List<Focus> getFlist() {
		return flist;
	}

	public void setFlist(List<Focus> flist) {
		this.flist = flist;
	}

	public List<S2cGetTopicInfo> getList() {
		return list;
	}

	public int getNext() {
		return next;
	}

	public void setList(List<S2cGetTopicInfo> list) {
		this.list = list;
	}

	public void setNext(int next) {
		this.next = next;
	}

}
