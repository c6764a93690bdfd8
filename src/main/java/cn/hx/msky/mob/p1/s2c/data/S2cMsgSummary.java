/*
 * Carries one message entry for the app's message centre: the account and message ids, flight
 * details such as airline, ticket, route, date and number, a read flag, a shop id and type, the
 * message text and send time, and a coupon flag. It is a plain holder with getters and setters and
 * no logic; strings start as null and numbers as 0 until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 *@description APP消息中心区的消息单元
 */
public class S2cMsgSummary implements S2cParamInf {
	/**
	 * Serialization version id; keep it unchanged so serialized message entries stay readable.
	 */
	private static final long serialVersionUID = 4503761860086312791L;
	/**APP消息中心区交互用账户id**/
	private long summaryId;
	/**APP消息中心区交互用消息单位Id**/
	private long msgId;
	/**航空公司**/
	private String airline;
	/**行程单号**/
	private String ticketNo;
	/**出发城市**/
	private String startAddr;
	/**到达城市**/
	private String endAddr;
	/**航班日期**/
	private String flightDate;
	/**航班号**/
	private String flightNo;
	/**账户类型  航线为0 行程为 1**/
	private int prvtorpubc;
	/**是否已读**/
	private int isRead;
	/**店铺id**/
	private int tid;
	/**消息内容**/
	private String msgContent;
	/**发送时间**/
	private String msgTimeStr;
	/**优惠券标志**/
	private int coupon;
	/*店铺类型**/
	private String type;
	public String getAirline() {
		return airline;
	}
	public int getCoupon() {
		return coupon;
	}
	public String getEndAddr() {
		return endAddr;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public int getIsRead() {
		return isRead;
	}
	public String getMsgContent() {
		return msgContent;
	}
	/**
	 * Ids are long, so an unset entry reports 0 rather than null; callers cannot tell an unset id
	 * from an id of 0.
	 */
	public long getMsgId() {
		return msgId;
	}
	public String getMsgTimeStr() {
		return msgTimeStr;
	}
	public int getPrvtorpubc() {
		return prvtorpubc;
	}
	public String getStartAddr() {
		return startAddr;
	}
	public long getSummaryId() {
		return summaryId;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public int getTid() {
		return tid;
	}
	public String getType() {
		return type;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}
	public void setEndAddr(String endAddr) {
		this.endAddr = endAddr;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	/**
	 * isRead, coupon and prvtorpubc are stored as raw int flags with no range check, so any
	 * integer value passes through unchanged.
	 */
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public void setMsgTimeStr(String msgTimeStr) {
		this.msgTimeStr = msgTimeStr;
	}
	public void setPrvtorpubc(int prvtorpubc) {
		this.prvtorpubc = prvtorpubc;
	}
	public void setStartAddr(String startAddr) {
		this.startAddr = startAddr;
	}
	public void setSummaryId(long summaryId) {
		this.summaryId = summaryId;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setType(String type) {
		this.type = type;
	}
}
