/*
 * Describes one posted topic item: its id, text, origin note, area code, three image URLs by size,
 * location, reply and view counts, creation time, and vote fields, plus linked Topic and User
 * objects. Each field has a plain accessor pair with no checks or conversion.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import com.norsabex.android.msky.data.Topic;
import com.norsabex.android.msky.data.User;

public class S2cGetTopicInfo implements S2cParamInf {
	private static final long serialVersionUID = -7246119934612032457L;
	private long id;// 主键id
	private String content;// 内容
	private String origin;// 附加说明(来自什么地方发的信息)
	/**
	 * This is an int flag, not a boolean, and the class does not limit its values.
	 */
	private int replyflag;// 是否允许回复
	private String areaid;// 地域编码
	/**
	 * The three image URLs are independent; a missing size stays null, and the code makes no
	 * fallback to another size.
	 */
	private String smallimgurl;// 小图的url
	private String middleimgurl;// 中图的url
	private String bigimgurl;// 大图的url
	private String location;// 位置
	private int rcount;// 评论次数
	private int vcount;// 查看次数
	/**
	 * Kept as a long; this class sets no unit or time zone for it.
	 */
	private long ctime;// 创建时间
	/**
	 * Unlike the other flags this one is a long, and no values are defined for it here.
	 */
	private long topflag;
	/**
	 * The agree count, approval count and status are kept apart, so setting one does not update
	 * the others.
	 */
	private int agree;
	private int approvalcount;
	private int status;// 是否已经赞/投票
	/**
	 * Topic and User stay null until set; nothing here fills them from the other fields.
	 */
	private Topic topic;// 话题相关
	private User user;// 用户相关

	public int getAgree() {
		return agree;
	}

	public int getApprovalcount() {
		return approvalcount;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getBigimgurl() {
		return bigimgurl;
	}

	public String getContent() {
		return content;
	}

	public long getCtime() {
		return ctime;
	}

	public long getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getMiddleimgurl() {
		return middleimgurl;
	}

	public String getOrigin() {
		return origin;
	}

	public int getRcount() {
		return rcount;
	}

	public int getReplyflag() {
		return replyflag;
	}

	public String getSmallimgurl() {
		return smallimgurl;
	}

	public int getStatus() {
		return status;
	}

	public long getTopflag() {
		return topflag;
	}

	public Topic getTopic() {
		return topic;
	}

	public User getUser() {
		return user;
	}

	public int getVcount() {
		return vcount;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}

	public void setApprovalcount(int approvalcount) {
		this.approvalcount = approvalcount;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setBigimgurl(String bigimgurl) {
		this.bigimgurl = bigimgurl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMiddleimgurl(String middleimgurl) {
		this.middleimgurl = middleimgurl;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setRcount(int rcount) {
		this.rcount = rcount;
	}

	public void setReplyflag(int replyflag) {
		this.replyflag = replyflag;
	}

	public void setSmallimgurl(String smallimgurl) {
		this.smallimgurl = smallimgurl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTopflag(long topflag) {
		this.topflag = topflag;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setVcount(int vcount) {
		this.vcount = vcount;
	}
}
