/*
 * Holds one advertisement: a short title, body text, a picture URL, and a next-step type with its
 * key information, such as a flight number, airport code or URL per the field comment.
 */
package cn.hx.msky.mob.p1.s2c.data;

public class S2cAdvData implements java.io.Serializable {
	/**
	 * Decides how nextStepKeyInfo is to be read; this class does not check that the two agree.
	 */
	private String nextStepType;      //  广告下的行为节点类型
	private String nextStepKeyInfo;   //  广告行为对应的关键信息(比如是 航班号,机场三字码 , url)
	private String title;     //  广告简短说明,行首标签
	private String text;      //  广告详细说明,业务文字
	private String picPath;   //  广告推荐图片url
	
	public String getNextStepKeyInfo() {
		return nextStepKeyInfo;
	}
	public String getNextStepType() {
		return nextStepType;
	}
	public String getPicPath() {
		return picPath;
	}
	public String getText() {
		return text;
	}
	public String getTitle() {
		return title;
	}
	public void setNextStepKeyInfo(String nextStepKeyInfo) {
		this.nextStepKeyInfo = nextStepKeyInfo;
	}
	public void setNextStepType(String nextStepType) {
		this.nextStepType = nextStepType;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
