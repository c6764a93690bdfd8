/*
 * Describes one message tied to a trip: numeric type and subtype codes, a title and summary, a
 * content string, a final-state flag and a creation time, each in a field with a plain getter and
 * setter. No method checks the codes against the values listed beside the fields or parses
 * msgcont, so producers and readers must agree on them.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTripMsg implements S2cParamInf {
	
	private static final long serialVersionUID = -6417482725875503899L;

	private long tid;//行程ID.
	private long msgType;//消息类型 1：行程预警，2：异常天气，3：特殊事件
	private long msgSubType;/// 消息子类型 1：航班取消，2：航班延误，3：航班计划调整，4：航班备降，5：返航，6：航班改期题，7;汽车延误
	private String summary;//简述
	private int finalStateFlag;//行程最终状态标志 0正常，1最终状态
	/**
	 * msgcont is kept as a single string; the example beside it shows a list of entries with k and
	 * v keys, and any parsing into rows happens outside this class.
	 */
	private String msgcont;//[{""k"":""原计划"",""v"":""CA1312 北京=A航站楼-T1 --飞行时间 5:00 上海-浦东-T2""},{""k"":""大雨预计至"",""v"":""05-25 14:55""},{""k"":""影响项目"",""v"":""所有航班""}]
	private String title;//标题
	private long createTime;//创建时间
	/**
	 * c_id starts at 0 and is passed through unchanged.
	 */
	private long c_id;
	
	public long getTid() {
		return tid;
	}
	public void setTid(long tid) {
		this.tid = tid;
	}
	public long getMsgType() {
		return msgType;
	}
	public void setMsgType(long msgType) {
		this.msgType = msgType;
	}
	public long getMsgSubType() {
		return msgSubType;
	}
	public void setMsgSubType(long msgSubType) {
		this.msgSubType = msgSubType;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getMsgcont() {
		return msgcont;
	}
	public void setMsgcont(String msgcont) {
		this.msgcont = msgcont;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public int getFinalStateFlag() {
		return finalStateFlag;
	}
	public void setFinalStateFlag(int finalStateFlag) {
		this.finalStateFlag = finalStateFlag;
	}
	public long getC_id() {
		return c_id;
	}
	public void setC_id(long c_id) {
		this.c_id = c_id;
	}
	
}
