package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 智能打车s2c通用型（快速智能打车）
 */
public class S2cCallTaxi implements S2cParamInf{
	/**
	 * 司机纬度
	 */
	String driverLatitude;
	/**
	 * 车牌号
	 */
	String driverLicense;
	/**
	 * 司机经度
	 */
	String driverLongitude;
	/**
	 * 司机电话
	 */
	String driverMobile;
	/**
	 * 司机姓名
	 */
	String driverName;
	/**
	 * 用户手机
	 */
	String mobile;
	/**
	 * 订单id
	 */
	long orderId;
	/**
	 * 订单状态
	 */
	int orderStatus;
	/**
	 * 推送司机的数量
	 */
	int pushDriverCount;
	/**
	 * @return the driverLatitude
	 */
	public String getDriverLatitude() {
		// Coordinates are kept as text and never parsed here, so any format passes through
		// unchanged. The field is null until set.
		return driverLatitude;
	}
	/**
	 * @return the driverLicense
	 */
	public String getDriverLicense() {
		return driverLicense;
	}
	/**
	 * @return the driverLongitude
	 */
	public String getDriverLongitude() {
		return driverLongitude;
	}
	/**
	 * @return the driverMobile
	 */
	public String getDriverMobile() {
		return driverMobile;
	}
	/**
	 * @return the driverName
	 */
	public String getDriverName() {
		return driverName;
	}
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * @return the orderId
	 */
	public long getOrderId() {
		// orderId and the int fields below read 0 until set, so an unset field cannot be told
		// apart from a real 0.
		return orderId;
	}
	/**
	 * @return the orderStatus
	 */
	public int getOrderStatus() {
		return orderStatus;
	}
	/**
	 * @return the pushDriverCount
	 */
	public int getPushDriverCount() {
		// This is a count of drivers the order was pushed to. Nothing here bounds it or keeps it
		// non-negative.
		return pushDriverCount;
	}
	/**
	 * @param driverLatitude the driverLatitude to set
	 */
	public void setDriverLatitude(String driverLatitude) {
		this.driverLatitude = driverLatitude;
	}
	/**
	 * @param driverLicense the driverLicense to set
	 */
	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}
	/**
	 * @param driverLongitude the driverLongitude to set
	 */
	public void setDriverLongitude(String driverLongitude) {
		this.driverLongitude = driverLongitude;
	}
	/**
	 * @param driverMobile the driverMobile to set
	 */
	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}
	/**
	 * @param driverName the driverName to set
	 */
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	/**
	 * @param orderStatus the orderStatus to set
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	/**
	 * @param pushDriverCount the pushDriverCount to set
	 */
	public void setPushDriverCount(int pushDriverCount) {
		this.pushDriverCount = pushDriverCount;
	}
}
