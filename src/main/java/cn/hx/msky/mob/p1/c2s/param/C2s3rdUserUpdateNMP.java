package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2s3rdUserUpdateNMP implements C2sParamInf {

	private static final long serialVersionUID = 3087596251618614665L;

	private String userName;
	private String passWord;

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
