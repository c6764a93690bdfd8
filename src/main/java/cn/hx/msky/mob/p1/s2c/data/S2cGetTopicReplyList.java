/*
 * Holds one page of topic replies and the page number to request next.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.List;

public class S2cGetTopicReplyList implements S2cParamInf, Serializable {

	private static final long serialVersionUID = -5219630354900180898L;
	/**
	 * Null until setList runs; the list reference is stored and returned without copying.
	 */
	private List<TopicReply> list;// 结果集
	private int next;// 下一页码

	public List<TopicReply> getList() {
		return list;
	}

	public int getNext() {
		return next;
	}

	public void setList(List<TopicReply> list) {
		this.list = list;
	}

	public void setNext(int next) {
		this.next = next;
	}

}
