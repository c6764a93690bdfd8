/*
 * Holds one user's login profile as plain fields: identity and contact strings, int flags for
 * push, night push, notice level, trip view and rushflag, platform and service-phone strings, and
 * four arrays of weather, notice, twitter and travel entries plus a trip status object. Each field
 * is read and replaced only through its own getter and setter, with no validation or conversion.
 * Every String except pclientairfaretel and pclienthoteltel starts empty, the four arrays start
 * zero-length, and ptripstat starts null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 用户登录--用户基本信息 (puserinfo)
 * 服务器返回的输出参数详细描述xml
 */
public class S2cUserinfo implements S2cParamInf,Serializable {

	private static final long serialVersionUID = -8382051919894508735L;
	
	/**
	 * 当前用户ID
	 */
	private long pid ;
	/**
	 * 当前用户登录返回时间戳,用于新版本红点提示
	 */
	private long ptimestamp ;
	/**
	 * 行程页面的开启状态(若0则是客户无行程显示精彩页) 0未开始(默认 )   1正在进行  2已经结束
	 */
	private int ptripviewset;
	/**
	 * 推送设置 0否 1是
	 */
	private int isMsgOpen = 0;
	/**
	 * 夜间推送设置 0否 1是
	 */
	private int isSendAtNight = 0;
	/**
	 * 通知push级别 10 系统告警推送 20 资讯提醒推送  90所有推送
	 */
	private int noticeLevel; 
	/**
	 * 昵称
	 */
	private String pnickname = "";
	/**
	 * 手机号
	 */
	private String pmob = "";
	/**
	 * 真实姓名
	 */
	private String prealname ="";
	/**
	 * 英文名
	 */
	private String penname ="";
	/**
	 * 证件号码
	 */
	private String pcertid ="";
	/**
	 * 邮件地址
	 */
	private String pmail ="";
	/**
	 * 城市
	 */
	private String pcity ="";
	/**
	 * 用户uuid
	 */
	private String puuid ="";
	/**
	 * 用户注册类型 0 Android,1 iPhone,2 Symbian,3 JavaME
	 */
	private String regType ="";
	/**
	 * 用户航班/酒店 服务电话
	 */
	private String pclientairfaretel;
	/**
	 * 用户航班/酒店 服务电话
	 */
	private String pclienthoteltel;
	
	
	/**
	 * 当前出行的的天气信息
	 */
	private S2cUserinfoWeatherSub[] pweatherdata = new S2cUserinfoWeatherSub[0];
	/**
	 * 用户推送设置信息
	 */
	private S2cUserinfoNoticeSub[] pnoticeset = new S2cUserinfoNoticeSub[0];
	/**
	 * twitter同步转发到其他同步原生微博
	 */
	private S2cUserinfoTwitterSub[] ptwitterdata = new S2cUserinfoTwitterSub[0];
	/**
	 * 旅程中的角色 1 转发到 sina  2转发到 tcent   3转发到twitter
	 */
	private String pcent = "";
	/**
	 * 出行时候 账户：同步信息  5转发到 工信网  6转发到 围脖王
	 */
	private String pcentkeep = "";
	/**
	 * 密码
	 */
	private String ppassword = "";
	/**
	 * Kept apart from pnickname; setting one never changes the other, and it starts empty.
	 */
	private String pnickname2 = "";

	/**
	 * 返回当前用户是否已经参加openfire注册  1对已经参加 0 未参加
	 */
	private String popenfireregflag = "";
			
	
	/**
	 * 出游数据
	 */
	private S2cTravelSub[] ptraveldata = new S2cTravelSub[0]; 
	/**
	 * 程表状态
	 */
	private S2cTripStat ptripstat;
	/**
	 * 当前用户的id
	 */
	public long getPid() {
		// Returns 0 when setPid was never called, since the long field has no initializer.
		return pid;
	}
	/**
	 * 用户的昵称
	 */
	public String getPnickname() {
		return pnickname;
	}
	/**
	 * 用户的手机号
	 */
	public String getPmob() {
		return pmob;
	}
	/**
	 * 用户的真实姓名
	 */
	public String getPrealname() {
		return prealname;
	}
	/**
	 * 用户英文名
	 */
	public String getPenname() {
		return penname;
	}
	/**
	 * 证件号码
	 */
	public String getPcertid() {
		return pcertid;
	}
	/**
	 * 邮件地址
	 */
	public String getPmail() {
		return pmail;
	}
	/**
	 * 城市
	 */
	public String getPcity() {
		return pcity;
	}
	/**
	 * 返回的时间戳
	 */
	public long getPtimestamp() {
		// Raw long exactly as set; no unit or clock conversion happens here.
		return ptimestamp;
	}
	/**
	 * 用户的uuid用于安桌推送
	 */
	public String getPuuid() {
		return puuid;
	}
	/**
	 * 当前出行的的天气信息
	 */
	public S2cUserinfoWeatherSub[] getPweatherdata() {
		// Returns the stored array itself, not a copy, so changes to its elements are seen by
		// every holder of this object.
		return pweatherdata;
	}
	/**
	 * 用户推送设置信息
	 */
	public S2cUserinfoNoticeSub[] getPnoticeset() {
		return pnoticeset;
	}
	/**
	 * twitter同步转发到其他同步原生微博
	 */
	public S2cUserinfoTwitterSub[] getPtwitterdata() {
		return ptwitterdata;
	}
	/**
	 * Code kept as a String, so the empty default matches none of the codes listed on the field.
	 */
	public String getPcent() {
		return pcent;
	}
	public String getPcentkeep() {
		return pcentkeep;
	}
	public String getPpassword() {
		return ppassword;
	}
	public String getPnickname2() {
		return pnickname2;
	}
	/**
	 * An array here, while S2cNorsabexIndex holds a single S2cTravelSub under the same name.
	 */
	public S2cTravelSub[] getPtraveldata() {
		return ptraveldata;
	}
	public S2cTripStat getPtripstat() {
		return ptripstat;
	}
	/**
	 * 1对已经参加 0 未参加
	 */
	public String getPopenfireregflag() {
		// Returned as a String, so callers compare with "1".equals(...) rather than an int check;
		// the empty default matches neither documented value.
		return popenfireregflag;
	}
	public void setPopenfireregflag(String popenfireregflag) {
		this.popenfireregflag = popenfireregflag;
	}
	/**
	 * 当前用户的id
	 * @param pid
	 */
	public void setPid(long pid) {
		this.pid = pid;
	}
	/**
	 * 用户的昵称
	 * @param pnickname
	 */
	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}
	/**
	 * 用户的手机号
	 * @param pmob
	 */
	public void setPmob(String pmob) {
		this.pmob = pmob;
	}
	/**
	 * 用户的真实姓名
	 * @param prealname
	 */
	public void setPrealname(String prealname) {
		this.prealname = prealname;
	}
	/**
	 * 
	 * @param penname 用户英文名
	 */
	public void setPenname(String penname) {
		this.penname = penname;
	}
	/**
	 * 
	 * @param pcertid 证件号码
	 */
	public void setPcertid(String pcertid) {
		this.pcertid = pcertid;
	}
	/**
	 *  
	 * @param pmail 邮件地址
	 */
	public void setPmail(String pmail) {
		this.pmail = pmail;
	}
	/**
	 * 
	 * @param pcity 城市
	 */
	public void setPcity(String pcity) {
		this.pcity = pcity;
	}
	/**
	 * 
	 * @param ptimestamp 返回的时间戳
	 */
	public void setPtimestamp(long ptimestamp) {
		this.ptimestamp = ptimestamp;
	}
	/**
	 * 
	 * @param puuid 用户的uuid用于安桌推送
	 */
	public void setPuuid(String puuid) {
		this.puuid = puuid;
	}
	/**
	 * 
	 * @param pweatherdata 当前出行的的天气信息
	 */
	public void setPweatherdata(S2cUserinfoWeatherSub[] pweatherdata) {
		this.pweatherdata = pweatherdata;
	}
	/**
	 * 
	 * @param pnoticeset 用户推送设置信息
	 */
	public void setPnoticeset(S2cUserinfoNoticeSub[] pnoticeset) {
		this.pnoticeset = pnoticeset;
	}
	/**
	 * 
	 * @param ptwitterdata twitter同步转发到其他同步原生微博
	 */
	public void setPtwitterdata(S2cUserinfoTwitterSub[] ptwitterdata) {
		this.ptwitterdata = ptwitterdata;
	}
	public void setPcent(String pcent) {
		this.pcent = pcent;
	}
	public void setPcentkeep(String pcentkeep) {
		this.pcentkeep = pcentkeep;
	}
	public void setPpassword(String ppassword) {
		this.ppassword = ppassword;
	}
	public void setPnickname2(String pnickname2) {
		this.pnickname2 = pnickname2;
	}
	public void setPtraveldata(S2cTravelSub[] ptraveldata) {
		this.ptraveldata = ptraveldata;
	}
	public void setPtripstat(S2cTripStat ptripstat) {
		this.ptripstat = ptripstat;
	}
	/**
	 * The explicit 0 initializers on this field and isSendAtNight equal the int default, so unset
	 * means off.
	 */
	public int getIsMsgOpen() {
		return isMsgOpen;
	}
	public int getIsSendAtNight() {
		return isSendAtNight;
	}
	public void setIsMsgOpen(int isMsgOpen) {
		this.isMsgOpen = isMsgOpen;
	}
	public void setIsSendAtNight(int isSendAtNight) {
		this.isSendAtNight = isSendAtNight;
	}
	/**
	 * Platform code kept as a String, so "0" and 0 differ; the empty default matches none of the
	 * listed codes.
	 */
	public String getRegType() {
		return regType;
	}
	public void setRegType(String regType) {
		this.regType = regType;
	}
	/**
	 * The field is declared below its accessors; as an int with no initializer it reads 0 until
	 * set.
	 */
	public int getRushflag() {
		return rushflag;
	}
	/**
	 * 1 对理程管家发送航班变动信息排队
	 * 
	 * @param rushflag
	 */
	public void setRushflag(int rushflag) {
		this.rushflag = rushflag;
	}
	/**
	 * 1 对理程管家发送航班变动信息排队
	 */
	private int rushflag;
	
	/**
	 * An unset level reads as 0, which is none of the documented 10, 20 or 90.
	 */
	public int getNoticeLevel() {
		return noticeLevel;
	}
	public void setNoticeLevel(int noticeLevel) {
		this.noticeLevel = noticeLevel;
	}
	public void setPtripviewset(int ptripviewset) {
		this.ptripviewset = ptripviewset;
	}
 
	/**
	 * The default 0 is the documented not-started state, so an unset value and an explicit 0 read
	 * the same.
	 */
	public int getPtripviewset() {
		return ptripviewset;
	}
	/**
	 * Unlike the other String fields, this one and pclienthoteltel have no initializer and return
	 * null until set.
	 */
	public String getPclientairfaretel() {
		return pclientairfaretel;
	}
	public String getPclienthoteltel() {
		return pclienthoteltel;
	}
	public void setPclientairfaretel(String pclientairfaretel) {
		this.pclientairfaretel = pclientairfaretel;
	}
	public void setPclienthoteltel(String pclienthoteltel) {
		this.pclienthoteltel = pclienthoteltel;
	} 
	
}
