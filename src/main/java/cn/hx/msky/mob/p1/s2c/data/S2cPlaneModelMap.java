package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cPlaneModelMap implements S2cParamInf {

	private static final long serialVersionUID = 6798704858906051903L;

	private String html;

	public String getHtml() {
		return html;
	}

}
