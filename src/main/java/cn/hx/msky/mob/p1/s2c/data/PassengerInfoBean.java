/*
 * Holds one passenger's check-in and boarding data as string fields: the result of a call,
 * identity and membership details, ticket and flight keys, seat choices and a boarding-pass data
 * stream. Every value is kept as text, including flags such as isCancle, peerFlag and haveBaggage,
 * so callers compare strings rather than booleans, and any field never set reads as null. A last
 * group (timeDif, clazz, clazzDescribe, boardingTimeShow) is filled on the device after the data
 * arrives, and the class holds no logic linking these to the received fields.
 */
package cn.hx.msky.mob.p1.s2c.data;

/**
 * Unlike the reply types around it, this class implements no parameter interface and declares no
 * serialVersionUID.
 */
public class PassengerInfoBean {
	// 参数列表
	/** cid(乘机人身份ID) */
	private String clientId;
	/** userId(当前用户ID) */
	private String userId;
	/** resultCode(返回码) */
	private String resultCode;
	/** resultMsg(返回描述) */
	private String resultMsg;
	/** errorDes(返回描述) */
	private String errorDes;
	/** checkinSource(值班方式，不传或0为人值方式) */
	private String checkinSource;
	/** coupon(订位码) */
	private String coupon;
	/** tktNum(票号) */
	private String tktNum;
	/** flightNum(航班号) */
	private String flightNum;
	/** flightDate(航班时间) */
	private String flightDate;
	/** isCancle(是否会退改签) */
	private String isCancle;
	/** ffpLevel(会员级别) */
	private String ffpLevel;
	/** haveBaggage(是否有足够的免费行李额) */
	private String haveBaggage;
	/** isEboardingPassSupport(是否支持电子登机牌) */
	private String isEboardingPassSupport;
	/** bppDataStream(乘机人登机牌数据流) */
	private String bppDataStream;
	/** version(乘机人身份信息) */
	private String version;
	/** passengerName(乘机人姓名) */
	private String passengerName;
	/** certType(证件类型) */
	private String certType;
	/** certId(证件号码) */
	private String certId;
	/** mobile(手机号码) */
	private String mobile;
	/** ffpType(会员种类) */
	private String ffpType;
	/** ffpNum(会员卡号) */
	private String ffpNum;
	/** surName(在API调用上下文中的surname) */
	private String surName;
	/** peerFlag(是否有同座) */
	private String peerFlag;
	/** reservedSeatNum(预选座位) */
	private String reservedSeatNum;
	/** selectedSeatNum(已选座位) */
	private String selectedSeatNum;
	/** paSeatNum(预约座位) */
	private String paSeatNum;
	// 出发机场三字码
	private String deptCode;
	// 目的地机场三字码
	private String destCode;
	/**boardingNumber(登机口)*/
	private String boardingNumber;
	
	//本地动态添加字段
	/** timeDif(起飞时间剩余值) */ 
	private String timeDif;
	
	/** clazz 登记舱位的航程舱位 */
	private String clazz;
	/** 登记舱位的航程舱位描述 */
	private String clazzDescribe;
	// 出发时间的格式化
	private String boardingTimeShow;
	
	/**
	 * Returns the passenger's identity id; userId holds the current user's id as a separate value,
	 * so the two need not match.
	 */
	public String getClientId() {
		return clientId;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Result code of the call that filled this bean, as text; resultMsg and errorDes carry the
	 * accompanying descriptions.
	 */
	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public String getErrorDes() {
		return errorDes;
	}

	/**
	 * Per the field comment, an absent value or 0 means manual check-in; because the value is a
	 * String, a caller must treat both null and "0" that way.
	 */
	public String getCheckinSource() {
		return checkinSource;
	}

	public String getCoupon() {
		return coupon;
	}

	public String getTktNum() {
		return tktNum;
	}

	public String getFlightNum() {
		return flightNum;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public String getIsCancle() {
		return isCancle;
	}

	public String getFfpLevel() {
		return ffpLevel;
	}

	public String getHaveBaggage() {
		return haveBaggage;
	}

	public String getIsEboardingPassSupport() {
		return isEboardingPassSupport;
	}

	/**
	 * Returns the boarding-pass data stream exactly as stored; nothing here decodes or validates
	 * it.
	 */
	public String getBppDataStream() {
		return bppDataStream;
	}

	public String getVersion() {
		return version;
	}

	public String getPassengerName() {
		return passengerName;
	}

	public String getCertType() {
		return certType;
	}

	public String getCertId() {
		return certId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getFfpType() {
		return ffpType;
	}

	public String getFfpNum() {
		return ffpNum;
	}

	/**
	 * Surname as used by the check-in API, kept apart from passengerName rather than derived from
	 * it.
	 */
	public String getSurName() {
		return surName;
	}

	public String getPeerFlag() {
		return peerFlag;
	}

	/**
	 * Three seat fields are kept apart: reservedSeatNum (pre-selected), selectedSeatNum (already
	 * chosen) and paSeatNum (booked); none is derived from another.
	 */
	public String getReservedSeatNum() {
		return reservedSeatNum;
	}

	public String getSelectedSeatNum() {
		return selectedSeatNum;
	}

	public String getPaSeatNum() {
		return paSeatNum;
	}

	/**
	 * Set on the device rather than received; holds the time left before departure as text, so any
	 * countdown arithmetic must parse it first.
	 */
	public String getTimeDif() {
		return timeDif;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setErrorDes(String errorDes) {
		this.errorDes = errorDes;
	}

	public void setCheckinSource(String checkinSource) {
		this.checkinSource = checkinSource;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setTktNum(String tktNum) {
		this.tktNum = tktNum;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public void setIsCancle(String isCancle) {
		this.isCancle = isCancle;
	}

	public void setFfpLevel(String ffpLevel) {
		this.ffpLevel = ffpLevel;
	}

	public void setHaveBaggage(String haveBaggage) {
		this.haveBaggage = haveBaggage;
	}

	public void setIsEboardingPassSupport(String isEboardingPassSupport) {
		this.isEboardingPassSupport = isEboardingPassSupport;
	}

	public void setBppDataStream(String bppDataStream) {
		this.bppDataStream = bppDataStream;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setFfpType(String ffpType) {
		this.ffpType = ffpType;
	}

	public void setFfpNum(String ffpNum) {
		this.ffpNum = ffpNum;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public void setPeerFlag(String peerFlag) {
		this.peerFlag = peerFlag;
	}

	public void setReservedSeatNum(String reservedSeatNum) {
		this.reservedSeatNum = reservedSeatNum;
	}

	public void setSelectedSeatNum(String selectedSeatNum) {
		this.selectedSeatNum = selectedSeatNum;
	}

	public void setPaSeatNum(String paSeatNum) {
		this.paSeatNum = paSeatNum;
	}

	/**
	 * Nothing refreshes this value over time; it keeps whatever was last stored until set again.
	 */
	public void setTimeDif(String timeDif) {
		this.timeDif = timeDif;
	}

	/**
	 * Departure airport three-letter code; destCode holds the arrival one.
	 */
	public String getDeptCode() {
		return deptCode;
	}

	public String getDestCode() {
		return destCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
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

	/**
	 * Cabin class code of the checked-in segment; clazzDescribe holds its readable description and
	 * is set on its own, so the two can disagree.
	 */
	public String getClazz() {
		return clazz;
	}

	public String getClazzDescribe() {
		return clazzDescribe;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public void setClazzDescribe(String clazzDescribe) {
		this.clazzDescribe = clazzDescribe;
	}

	/**
	 * Departure time already formatted for display; this class does not derive it from flightDate.
	 */
	public String getBoardingTimeShow() {
		return boardingTimeShow;
	}

	public void setBoardingTimeShow(String boardingTimeShow) {
		this.boardingTimeShow = boardingTimeShow;
	}

}
