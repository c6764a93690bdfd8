package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

public class S2cQuestionAnswer implements Serializable {

	private static final long serialVersionUID = 3813865248175155173L;

	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

}
