/*
 * Carries one flight message: type and subtype codes, title, summary and body text, flight number,
 * date, departure and arrival, a final-state flag and a creation time. It is a serializable holder
 * with a fixed serialVersionUID, and its accessors only read and write fields.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 航班消息
 * 
 * 
 */
public class S2cFlightMsg implements S2cParamInf, Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = -1808323745491220845L;
	/**
	 * No field has an initialiser, so the longs and ints start at 0 and every String starts null,
	 * unlike the neighbouring beans whose strings start empty.
	 */
	private long msgType;
	private long msgSubType;
	private String summary;
	private String title;
	private long c_id;
	private String flightNo;
	private String flightDate;
	private String dep;
	private String arr;
	/**
	 * This is an int with no range check; setFinalStateFlag stores any value it is given.
	 */
	private int finalStateFlag;
	private String msgcont;
	/**
	 * A bare long with no conversion in this class.
	 */
	private long createTime;
	
	public String getArr() {
		return arr;
	}
	public long getC_id() {
		return c_id;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getDep() {
		return dep;
	}
	public int getFinalStateFlag() {
		return finalStateFlag;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public long getMsgSubType() {
		return msgSubType;
	}
	public long getMsgType() {
		return msgType;
	}
	public String getMsgcont() {
		return msgcont;
	}
	public String getSummary() {
		return summary;
	}
	public String getTitle() {
		return title;
	}
	public void setArr(String arr) {
		this.arr = arr;
	}
	public void setC_id(long c_id) {
		this.c_id = c_id;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDep(String dep) {
		this.dep = dep;
	}
	public void setFinalStateFlag(int finalStateFlag) {
		this.finalStateFlag = finalStateFlag;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setMsgSubType(long msgSubType) {
		this.msgSubType = msgSubType;
	}
	public void setMsgType(long msgType) {
		this.msgType = msgType;
	}
	public void setMsgcont(String msgcont) {
		this.msgcont = msgcont;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
