package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * s2c参数（约车订单支付）
 */
public class S2cFasttaxiParam implements S2cParamInf{
	/**
	 * 网关订单号
	 */
	String outTradeNo;
	/**
	 * 合作者身份ID
	 */
	String partner;
	/**
	 * 产品说明
	 */
	String payDesc;
	/**
	 * 服务器异步通知页面路径
	 */
	String payNotifyUrl;
	/**
	 * 签名
	 */
	String paySign;
	/**
	 * 签名方式
	 */
	String paySignType;
	/**
	 * 产品主题
	 */
	String paySubject;
	/**
	 * 卖家账号
	 */
	String seller;
	/**
	 * @return the outTradeNo
	 */
	public String getOutTradeNo() {
		// None of the payment fields are validated, and all are null until set.
		return outTradeNo;
	}
	/**
	 * @return the partner
	 */
	public String getPartner() {
		return partner;
	}
	/**
	 * @return the payDesc
	 */
	public String getPayDesc() {
		return payDesc;
	}
	/**
	 * @return the payNotifyUrl
	 */
	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}
	/**
	 * @return the paySign
	 */
	public String getPaySign() {
		// paySign is stored as given. Nothing here computes it or checks it against the other
		// fields or paySignType.
		return paySign;
	}
	/**
	 * @return the paySignType
	 */
	public String getPaySignType() {
		return paySignType;
	}
	/**
	 * @return the paySubject
	 */
	public String getPaySubject() {
		return paySubject;
	}
	/**
	 * @return the seller
	 */
	public String getSeller() {
		return seller;
	}
	/**
	 * @param outTradeNo the outTradeNo to set
	 */
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	/**
	 * @param partner the partner to set
	 */
	public void setPartner(String partner) {
		this.partner = partner;
	}
	/**
	 * @param payDesc the payDesc to set
	 */
	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	/**
	 * @param payNotifyUrl the payNotifyUrl to set
	 */
	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}
	/**
	 * @param paySign the paySign to set
	 */
	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}
	/**
	 * @param paySignType the paySignType to set
	 */
	public void setPaySignType(String paySignType) {
		this.paySignType = paySignType;
	}
	/**
	 * @param paySubject the paySubject to set
	 */
	public void setPaySubject(String paySubject) {
		this.paySubject = paySubject;
	}
	/**
	 * @param seller the seller to set
	 */
	public void setSeller(String seller) {
		this.seller = seller;
	}
	
}
