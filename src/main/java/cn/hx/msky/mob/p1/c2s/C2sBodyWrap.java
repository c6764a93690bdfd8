/*
 * Holds the envelope sent with every client request: the name of the function called, its
 * parameter object, and client, version and session identifiers. Apart from plain getters and
 * setters, only init() does work: it pulls the version and channel from the app's string resources
 * and the session, client id and uuid from AppState. Callers set rname and rparams themselves.
 * init() must run only after AppState.appContext is set, because it reads resources through it.
 */
package cn.hx.msky.mob.p1.c2s;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppState;

public class C2sBodyWrap  {
	
	private String rchannel;					//渠道名称
	private long rcid;								//客户ID
	private String rcuuid;							//客户唯一标志
	private String rcver;			//客户版本
	private String rkey;							//校验键
	private String rname;						//请求功能名称
	/**
	 * Typed Object so that any parameter class, such as the C2sParamInf implementations in this
	 * package, can be attached; the getter hands it back untyped.
	 */
	private Object rparams; //请求功能名称对应的参数
	private String rpcode;						//功能执行结果码
	private String rpid;							//功能执行请求地址ID
	private String rpver;			//服务端提供的参数描述版本号
	private String rsid;							//会话ID


	public String getRchannel() {
		return rchannel;
	}
	public long getRcid() {
		return rcid;
	}
	public String getRcuuid() {
		return rcuuid;
	}
	public String getRcver() {
		return rcver;
	}
	public String getRkey() {
		return rkey;
	}
	public String getRname() {
		return rname;
	}
	public Object getRparams() {
		return rparams;
	}
	public String getRpcode() {
		return rpcode;
	}
	public String getRpid() {
		return rpid;
	}
	public String getRpver() {
		return rpver;
	}
	public String getRsid() {
		return rsid;
	}

	/**
	 * Overwrites rpver, rcver, rchannel, rsid and rcuuid on every call, even values set earlier
	 * through their setters. rcid is replaced only when loginState is not -1. Example: on a new
	 * instance with loginState -1, rcid stays at its default of 0.
	 */
	public void init()
	{
		// This constant wins over any earlier setRpver call, so a different version must be set
		// after init().
		rpver = "1.0";
		// Goes through appContext, so a null AppState.appContext makes this line throw a
		// NullPointerException before any later field is filled.
		rcver = AppState.appContext.getApplicationContext().getResources().getString(R.string.app_version);
		rchannel = AppState.appContext.getApplicationContext().getResources().getString(R.string.app_channal);
		rsid = AppState.getToken();
		// -1 means no client id is known yet
		if(AppState.loginState != -1)
		{
			rcid = AppState.loginState;
		}
		// The phone number stored in AppState becomes the client uuid.
		this.setRcuuid(AppState.phoneNumber);
	}
	public void setRchannel(String rchannel) {
		this.rchannel = rchannel;
	}
	public void setRcid(long rcid) {
		this.rcid = rcid;
	}
	public void setRcuuid(String rcuuid) {
		this.rcuuid = rcuuid;
	}
	public void setRcver(String rcver) {
		this.rcver = rcver;
	}
	public void setRkey(String rkey) {
		this.rkey = rkey;
	}
	public void setRname(String rname) {
		this.rname = rname;
	}
	public void setRparams(Object rparams) {
		this.rparams = rparams;
	}
	public void setRpcode(String rpcode) {
		this.rpcode = rpcode;
	}
	public void setRpid(String rpid) {
		this.rpid = rpid;
	}
	public void setRpver(String rpver) {
		this.rpver = rpver;
	}
	public void setRsid(String rsid) {
		this.rsid = rsid;
	}
	
	
}
