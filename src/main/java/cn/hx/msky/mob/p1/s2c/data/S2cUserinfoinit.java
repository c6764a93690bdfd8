/*
 * Holds profile-initialization values: name strings, an authentication status, push switches, OCR
 * checks and a set of per-item completeness scores. Each field has a plain getter and setter with
 * no checks or derived values. Nothing here computes infoWeight from the completeness ints, so the
 * two can disagree when set separately. All Strings start null and all ints 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 登录初始化用户数据信息实体类
 */
public class S2cUserinfoinit  implements S2cParamInf{
	private static final long serialVersionUID = -5569192943812197004L;
	/**
	 * 基本信息完整度 
	 */
	private String infoWeight;
	/**
	 * 身份认证状态  
	 */
	private int authenStatus;
	/**
	 * 中文名 
	 */
	private String chnName;
	/**
	 * 姓 
	 */
	private String surName;
	/**
	 * 名 
	 */
	private String givenName;
	/**
	 * 昵称完整度 
	 */
	private int nicknameComplete;
	/**
	 * 中文名完整度  
	 */
	private int chnNameComplete;
	/**
	 * 英文名完整度  
	 */
	private int engNameComplete;
	/**
	 * 身份证完整度  
	 */
	private int twoCertsComplete;
	/**
	 * 身份认证完整度  
	 */
	private int authenComplete;
	/**
	 * 是否开启夜间推送   1-开启
	 */
	private int ifSendAtNight;
	/**
	 * 是否开启推送	 1-开启
	 */
	private int ifSend;
	/**
	 * 第三方账号绑定完整度 
	 */
	private int bind3rdAccountComplete;
	/**
	 * 头像完整度 
	 */
	private int headPortraitComplete;
	/**
	 * 常旅客完整度 
	 */
	private int ffpComplete;
	/**
	 * 中文名是否通过OCR验证 
	 */
	private int validateChnName;
	/**
	 * 英文名是否通过OCR验证 
	 */
	private int validateEngName;
	/**
	 * Returned as stored text, not a number; null when never set.
	 */
	public String getInfoWeight() {
		return infoWeight;
	}
	/**
	 * Reads 0 when unset, and this class defines no value list that says whether 0 is also a real
	 * status.
	 */
	public int getAuthenStatus() {
		return authenStatus;
	}
	/**
	 * Kept independent of surName and givenName; setting the Chinese name neither fills nor checks
	 * the split name parts.
	 */
	public String getChnName() {
		return chnName;
	}
	public String getSurName() {
		return surName;
	}
	public String getGivenName() {
		return givenName;
	}
	/**
	 * Like every other *Complete field, an int that reads 0 until set; no range is enforced, so
	 * negative or oversized values are kept as given.
	 */
	public int getNicknameComplete() {
		return nicknameComplete;
	}
	public int getChnNameComplete() {
		return chnNameComplete;
	}
	public int getEngNameComplete() {
		return engNameComplete;
	}
	public int getTwoCertsComplete() {
		return twoCertsComplete;
	}
	public int getAuthenComplete() {
		return authenComplete;
	}
	/**
	 * Only 1 is documented as on for this flag and ifSend; the unset 0 and any other value carry
	 * no documented meaning.
	 */
	public int getIfSendAtNight() {
		return ifSendAtNight;
	}
	public int getIfSend() {
		return ifSend;
	}
	public int getBind3rdAccountComplete() {
		return bind3rdAccountComplete;
	}
	public int getHeadPortraitComplete() {
		return headPortraitComplete;
	}
	public int getFfpComplete() {
		return ffpComplete;
	}
	/**
	 * OCR result flag with no value list here; it reads 0 until setValidateChnName runs, as
	 * getValidateEngName does for its own setter.
	 */
	public int getValidateChnName() {
		return validateChnName;
	}
	public int getValidateEngName() {
		return validateEngName;
	}
	public void setInfoWeight(String infoWeight) {
		this.infoWeight = infoWeight;
	}
	public void setAuthenStatus(int authenStatus) {
		this.authenStatus = authenStatus;
	}
	public void setChnName(String chnName) {
		this.chnName = chnName;
	}
	public void setSurName(String surName) {
		this.surName = surName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public void setNicknameComplete(int nicknameComplete) {
		this.nicknameComplete = nicknameComplete;
	}
	public void setChnNameComplete(int chnNameComplete) {
		this.chnNameComplete = chnNameComplete;
	}
	public void setEngNameComplete(int engNameComplete) {
		this.engNameComplete = engNameComplete;
	}
	public void setTwoCertsComplete(int twoCertsComplete) {
		this.twoCertsComplete = twoCertsComplete;
	}
	public void setAuthenComplete(int authenComplete) {
		this.authenComplete = authenComplete;
	}
	public void setIfSendAtNight(int ifSendAtNight) {
		this.ifSendAtNight = ifSendAtNight;
	}
	public void setIfSend(int ifSend) {
		this.ifSend = ifSend;
	}
	public void setBind3rdAccountComplete(int bind3rdAccountComplete) {
		this.bind3rdAccountComplete = bind3rdAccountComplete;
	}
	public void setHeadPortraitComplete(int headPortraitComplete) {
		this.headPortraitComplete = headPortraitComplete;
	}
	public void setFfpComplete(int ffpComplete) {
		this.ffpComplete = ffpComplete;
	}
	public void setValidateChnName(int validateChnName) {
		this.validateChnName = validateChnName;
	}
	public void setValidateEngName(int validateEngName) {
		this.validateEngName = validateEngName;
	}

	
}
