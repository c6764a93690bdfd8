package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sUpdatenickname implements C2sParamInf {

	private static final long serialVersionUID = 1336936767003409753L;

	private String nickname;

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
