/*
 * Carries the state needed to find the current boarding queue position. This includes the base URL
 * and referer used for the query, the list of queue URLs and the script text fetched from them,
 * this booking's own URL, an availability flag and an error code. The client goes through the
 * jsStrs to locate ourUrl's position. Every field is null or false until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.List;

/** 
 * @ClassName: S2cBoarding 
 * @Description: 获取现在登机的信息
 */
public class S2cBoarding implements S2cParamInf,Serializable{


	private static final long serialVersionUID = 8284030698381229317L;

	/** 本次登机排位的url  */
	private String ourUrl;
	
	/** 登机序列Url  序列让我们的逻辑获取开始排位的排位号 **/
	private List<String> urls;
	
	
	/** 登机排位的URL请求 返回是js格式的文件 这里就是封装了一下 客户端自己循环 查看是否其中有上面 ourUrl属性的排位，
	 * 以及可以获取js中本次的具体登机排位 **/
	private List<String> jsStrs;

	/** 本次现在登机课查到的基准url */
	private String baseUrl;
	
	/** 本次查询的referer **/
	private String referer;
	
	/** 是否查询可用**/
	private boolean isAvailable;
	
	
	/**获取baseUrl错误码**/
	private String errcode;
	

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getErrcode() {
		return errcode;
	}

	public List<String> getJsStrs() {
		return jsStrs;
	}

	public String getOurUrl() {
		return ourUrl;
	}

	public String getReferer() {
		return referer;
	}

	public List<String> getUrls() {
		return urls;
	}

	/**
	 * The field is named isAvailable, but the accessors are isAvailable and setAvailable, so
	 * bean-style mapping sees a property named "available". An unset value reads false.
	 */
	public boolean isAvailable() {
		return isAvailable;
	}

	/**
	 * Sets only the flag; errcode is not cleared or checked here, so a caller has to keep the two
	 * consistent.
	 */
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setJsStrs(List<String> jsStrs) {
		this.jsStrs = jsStrs;
	}

	public void setOurUrl(String ourUrl) {
		this.ourUrl = ourUrl;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setUrls(List<String> urls) {
		this.urls = urls;
	}
}
