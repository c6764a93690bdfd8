/*
 * Holds one reply's content, image URLs, time, id, status and author as a plain mutable object
 * with direct getters and setters, no interface and no serialization.
 */
package cn.hx.msky.mob.p1.s2c.data;

import com.norsabex.android.msky.data.User;

public class TopicReply {
	private String bigimgurl;
	private String content;
	private long ctime;
	private long id;
	private String middleimgurl;
	/**
	 * A nested reply of the same type, null by default, so replies can form a chain, and code
	 * walking it must stop at the first null.
	 */
	private TopicReply reply;
	private String smallimgurl;
	private int status;
	/**
	 * The setter and getter pass this object's reference through without copying it.
	 */
	private User user;
	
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
	public String getMiddleimgurl() {
		return middleimgurl;
	}
	public TopicReply getReply() {
		return reply;
	}
	public String getSmallimgurl() {
		return smallimgurl;
	}
	public int getStatus() {
		return status;
	}
	public User getUser() {
		return user;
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
	public void setMiddleimgurl(String middleimgurl) {
		this.middleimgurl = middleimgurl;
	}
	public void setReply(TopicReply reply) {
		this.reply = reply;
	}
	public void setSmallimgurl(String smallimgurl) {
		this.smallimgurl = smallimgurl;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
