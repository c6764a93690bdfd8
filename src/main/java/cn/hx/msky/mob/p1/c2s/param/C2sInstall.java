/*
 * Collects device and install details: OS version, phone type, an int rcid platform code, area,
 * rcuuid, device token, IMEI and two screen strings. Values go straight into fields through the
 * setters and come back unchanged from the getters. Nothing checks that rcid agrees with rmobtype
 * or that the screen values are numeric.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sInstall implements C2sParamInf {
	private static final long serialVersionUID = 4965176212107942937L;

	/**
	 * 操作系统版本
	 */
	private String ostype;

	/**
	 * Andriod:android Phone |iPhone:iPhone|
	 */
	private String rmobtype;

	/**
	 * 0 安卓 1 iPhone
	 */
	private int rcid;
	
	/**
	 * rarea and rcuuid carry no documentation and no checks; both stay null until set.
	 */
	private String rarea;
	
	private String rcuuid;
	
	/**
	 * 设备号
	 */
	private String rdevicetoken;
	
	/**
	 * 手机串号
	 */
	private String rimei;
	
	/**
	 * rscreen and screenHeight are both strings, so any screen size is stored as text.
	 */
	private String rscreen;
	
	private String screenHeight;
	

	public String getOstype() {
		return ostype;
	}

	public String getRarea() {
		return rarea;
	}

	public int getRcid() {
		return rcid;
	}

	public String getRcuuid() {
		return rcuuid;
	}

	public String getRdevicetoken() {
		return rdevicetoken;
	}

	public String getRimei() {
		return rimei;
	}

	public String getRmobtype() {
		return rmobtype;
	}

	public String getRscreen() {
		return rscreen;
	}

	public String getScreenHeight() {
		return screenHeight;
	}

	public void setOstype(String ostype) {
		this.ostype = ostype;
	}

	public void setRarea(String rarea) {
		this.rarea = rarea;
	}

	/**
	 * Stores any int; values other than the two documented codes are accepted, and an unset rcid
	 * reads 0.
	 */
	public void setRcid(int rcid) {
		this.rcid = rcid;
	}

	public void setRcuuid(String rcuuid) {
		this.rcuuid = rcuuid;
	}

	public void setRdevicetoken(String rdevicetoken) {
		this.rdevicetoken = rdevicetoken;
	}

	public void setRimei(String rimei) {
		this.rimei = rimei;
	}

	public void setRmobtype(String rmobtype) {
		this.rmobtype = rmobtype;
	}

	public void setRscreen(String rscreen) {
		this.rscreen = rscreen;
	}

	public void setScreenHeight(String screenHeight) {
		this.screenHeight = screenHeight;
	}

}
