/*
 * Holds the server's check-in information reply as a set of independent string fields: activity
 * text and link, cancellation notes, an error type, an Android WebApp flag, two notices with links
 * and a processing note. Every field starts null and is filled only through its setter, so any
 * getter may return null. No method checks or converts a value. The WebApp flag is text rather
 * than a boolean, so its accepted values are fixed by whoever fills it.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 值机信息s2c参数封装
 */
public class S2cCheckinInfo implements S2cParamInf{
	
	/**
	 * Version id used by Java serialization when this type is serialized; keep it unchanged so
	 * instances written earlier can still be read.
	 */
	private static final long serialVersionUID = 7479373574386785901L;
	
	/**
	 * 活动标题
	 */
	private String activityTitle;

	/**
	 * 活动url
	 */
	private String activityUrl;

	/**
	 * 取消值机说明
	 */
	private String cancelCheckinMemo;
	
	/**
	 * 取消提示说明
	 */
	private String cancelMemo;
	
	/**
	 * 错误类型
	 */
	private String error;
	
	/**
	 * 是否采用WebApp（Android）
	 */
	private String isAdoptWebAppAnd;
	
	/**
	 * 公告一
	 */
	private String notice1;

	/**
	 * 公告二
	 */
	private String notice2;
	
	/**
	 * 公告链接一
	 */
	private String noticelink1;

	/**
	 * 公告链接二
	 */
	
	private String noticelink2;
	
	/**
	 * 处理说明
	 */
	private String processMemo;
	
	public String getActivityTitle() {
		return activityTitle;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getCancelCheckinMemo() {
		return cancelCheckinMemo;
	}

	public String getCancelMemo() {
		return cancelMemo;
	}
	
	/**
	 * The error type is plain text with no fixed set of values in this class, so callers compare
	 * it by string.
	 */
	public String getError() {
		return error;
	}

	/**
	 * Returns the Android WebApp flag as raw text; callers must interpret its string value
	 * themselves.
	 */
	public String getIsAdoptWebAppAnd() {
		return isAdoptWebAppAnd;
	}

	public String getNotice1() {
		return notice1;
	}

	public String getNotice2() {
		return notice2;
	}

	public String getNoticelink1() {
		return noticelink1;
	}

	public String getNoticelink2() {
		return noticelink2;
	}

	public String getProcessMemo() {
		return processMemo;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setCancelCheckinMemo(String cancelCheckinMemo) {
		this.cancelCheckinMemo = cancelCheckinMemo;
	}

	public void setCancelMemo(String cancelMemo) {
		this.cancelMemo = cancelMemo;
	}
	
	public void setError(String error) {
		this.error = error;
	}

	public void setIsAdoptWebAppAnd(String isAdoptWebAppAnd) {
		this.isAdoptWebAppAnd = isAdoptWebAppAnd;
	}

	public void setNotice1(String notice1) {
		this.notice1 = notice1;
	}

	public void setNotice2(String notice2) {
		this.notice2 = notice2;
	}

	public void setNoticelink1(String noticelink1) {
		this.noticelink1 = noticelink1;
	}

	public void setNoticelink2(String noticelink2) {
		this.noticelink2 = noticelink2;
	}

	public void setProcessMemo(String processMemo) {
		this.processMemo = processMemo;
	}

}
