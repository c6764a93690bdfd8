/*
 * Describes one passenger in a check-in response. It holds a result code, message and error text,
 * then route codes, cabin and its description, frequent-flyer number, level and type, boarding
 * number and time, certificate id and type, seat choices, flight date and number, user id, mobile
 * and name parts. Every field is a String, including flags and seat numbers, so callers compare
 * text values. Instances are filled by setting fields one by one and appear in the passenger array
 * of S2cPaCheckIns.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * checkinresp乘机人数组返回信息
 */
public class S2cPassengerInfo implements S2cParamInf {
	/**
	 * Serialization version id; changing it breaks reading of previously serialized passenger
	 * entries.
	 */
	private static final long serialVersionUID = 1672443533470671289L;
	
	/**
	 * 执行结果代码
	 */
	private String resultCode;
	
	/**
	 * 执行成功或失败的描述信息
	 */
	private String resultMsg;
	
	/**
	 * 错误描述
	 */
	private String errorDes;
	
	/**
	 * checkin类型
	 */
	private String checkinSource;
	
	/**
	 * 出发机场三字码
	 */
	private String deptCode;
	
	/**
	 * 目的地机场三字码
	 */
	private String destCode;
	
	/**
	 * 舱位
	 */
	private String clazz;
	
	/**
	 * 舱位描述
	 */
	private String clazzDescribe;
	
	/**
	 * 客户id
	 */
	private String clientId;
	
	/**
	 * 是否成功退订座位
	 */
	private String isCancle;
	
	/**
	 * 登机牌图片资源，base64的字节流
	 */
	private String bppDataStream;
	
	/**
	 * 常旅客号码
	 */
	private String ffpNum;
	
	/**
	 * 常旅客级别
	 */
	private String ffpLevel;
	
	/**
	 * 常旅客类型
	 */
	private String ffpType;
	
	/**
	 * 券
	 */
	private String coupon;
	
	/**
	 * 登机牌号码
	 */
	private String boardingNumber;
	
	/**
	 * 登机时间显示
	 */
	private String boardingTimeShow;
	
	/**
	 * 证件号码
	 */
	private String certId;
	
	/**
	 * 证件类型
	 */
	private String certType;
	
	/**
	 * 时间差
	 */
	private String timeDif;
	
	/**
	 * 乘机人的名字
	 */
	private String passengerName;
	
	/**
	 * 1:请求做坐位锁 0:请求做值机接口
	 */
	private String peerFlag; 
	
	/**
	 * 是否携带行李
	 */
	private String haveBaggage;
	
	/**
	 * 选定的座位号
	 */
	private String selectedSeatNum;
	
	/**
	 * 抢座时已经选定的座位
	 */
	private String reservedSeatNum;
	
	/**
	 * 座位号
	 */
	private String paSeatNum;
	
	/**
	 * 飞行日期
	 */
	private String flightDate;
	
	/**
	 * 航班号
	 */
	private String flightNum;
	
	/**
	 * 用户id
	 */
	private String userId;
	
	/**
	 * 版本
	 */
	private String version;
	
	/**
	 * 客户电话
	 */
	private String mobile;
	
	/**
	 * 乘机人的姓
	 */
	private String surName;

	/**
	 * 客票号
	 */
	private String tktNum;
	
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}	
	/**
	 * isCancle is text rather than boolean, so an unset value is null and any test must compare
	 * against the string form.
	 */
	public String getIsCancle() {
		return isCancle;
	}
	public void setIsCancle(String isCancle) {
		this.isCancle = isCancle;
	}
	public String getFfpType() {
		return ffpType;
	}
	public void setFfpType(String ffpType) {
		this.ffpType = ffpType;
	}
	/**
	 * Holds the boarding-pass image as a base64 string; decoding it into bytes is left to the
	 * caller of this getter.
	 */
	public String getBppDataStream() {
		return bppDataStream;
	}
	public void setBppDataStream(String bppDataStream) {
		this.bppDataStream = bppDataStream;
	}
	public String getFfpLevel() {
		return ffpLevel;
	}
	public void setFfpLevel(String ffpLevel) {
		this.ffpLevel = ffpLevel;
	}
	/**
	 * Frequent-flyer number, level and type are three independent strings; a level may be set
	 * without a number.
	 */
	public String getFfpNum() {
		return ffpNum;
	}
	public void setFfpNum(String ffpNum) {
		this.ffpNum = ffpNum;
	}
	public String getClazzDescribe() {
		return clazzDescribe;
	}
	public void setClazzDescribe(String clazzDescribe) {
		this.clazzDescribe = clazzDescribe;
	}
	public String getCoupon() {
		return coupon;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	/**
	 * resultCode, resultMsg and errorDes sit on each passenger entry, so every element of the
	 * passenger array carries its own outcome.
	 */
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public String getErrorDes() {
		return errorDes;
	}
	public void setErrorDes(String errorDes) {
		this.errorDes = errorDes;
	}
	public String getCheckinSource() {
		return checkinSource;
	}
	public void setCheckinSource(String checkinSource) {
		this.checkinSource = checkinSource;
	}
	/**
	 * deptCode and destCode are described as three-letter airport codes, but the setters do not
	 * check length or case.
	 */
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getDestCode() {
		return destCode;
	}
	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}
	public String getBoardingNumber() {
		return boardingNumber;
	}
	public void setBoardingNumber(String boardingNumber) {
		this.boardingNumber = boardingNumber;
	}
	public String getBoardingTimeShow() {
		return boardingTimeShow;
	}
	public void setBoardingTimeShow(String boardingTimeShow) {
		this.boardingTimeShow = boardingTimeShow;
	}
	/**
	 * certId and certType are separate strings with no format check, so either setter accepts any
	 * text, including null.
	 */
	public String getCertId() {
		return certId;
	}
	public void setCertId(String certId) {
		this.certId = certId;
	}
	public String getCertType() {
		return certType;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public String getClazz() {
		return clazz;
	}
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}
	/**
	 * timeDif is kept as text, so any arithmetic on it needs parsing first, and a null value must
	 * be handled before parsing.
	 */
	public String getTimeDif() {
		return timeDif;
	}
	public void setTimeDif(String timeDif) {
		this.timeDif = timeDif;
	}

	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	/**
	 * peerFlag holds the text "1" or "0", not numbers, so comparisons must be on strings; other
	 * values are stored without complaint.
	 */
	public String getPeerFlag() {
		return peerFlag;
	}
	public void setPeerFlag(String peerFlag) {
		this.peerFlag = peerFlag;
	}
	public String getHaveBaggage() {
		return haveBaggage;
	}
	public void setHaveBaggage(String haveBaggage) {
		this.haveBaggage = haveBaggage;
	}
	/**
	 * Three seat fields coexist: selectedSeatNum, reservedSeatNum and paSeatNum are set
	 * independently, and nothing here keeps them in step.
	 */
	public String getSelectedSeatNum() {
		return selectedSeatNum;
	}
	public void setSelectedSeatNum(String selectedSeatNum) {
		this.selectedSeatNum = selectedSeatNum;
	}
	public String getReservedSeatNum() {
		return reservedSeatNum;
	}
	public void setReservedSeatNum(String reservedSeatNum) {
		this.reservedSeatNum = reservedSeatNum;
	}
	public String getPaSeatNum() {
		return paSeatNum;
	}
	public void setPaSeatNum(String paSeatNum) {
		this.paSeatNum = paSeatNum;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getFlightNum() {
		return flightNum;
	}
	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * The surname is held apart from passengerName; nothing here derives one from the other.
	 */
	public String getSurName() {
		return surName;
	}
	public void setSurName(String surName) {
		this.surName = surName;
	}
	public String getTktNum() {
		return tktNum;
	}
}
