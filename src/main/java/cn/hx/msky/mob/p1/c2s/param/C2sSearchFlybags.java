package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sSearchFlybags implements C2sParamInf {

	private static final long serialVersionUID = 8045483198157078573L;

	private String rdep;
	private String rdest;
	private String rairline;
	private String rclazz;

	public void setRairline(String rairline) {
		this.rairline = rairline;
	}

	public void setRclazz(String rclazz) {
		this.rclazz = rclazz;
	}

	public void setRdep(String rdep) {
		this.rdep = rdep;
	}

	public void setRdest(String rdest) {
		this.rdest = rdest;
	}

}
