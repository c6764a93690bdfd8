package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAirPortTrafficDetail implements S2cParamInf {

	private static final long serialVersionUID = 3221922436376382809L;

	private String pbeg1;
	private String pend1;
	private String pexp1;
	private String prunline1;
	private String pruntime1;
	private String pbeg2;
	private String pend2;
	private String pexp2;
	private String prunline2;
	private String pruntime2;

	public String getPbeg1() {
		return pbeg1;
	}

	public String getPbeg2() {
		return pbeg2;
	}

	public String getPend1() {
		return pend1;
	}

	public String getPend2() {
		return pend2;
	}

	public String getPexp1() {
		return pexp1;
	}

	public String getPexp2() {
		return pexp2;
	}

	public String getPrunline1() {
		return prunline1;
	}

	public String getPrunline2() {
		return prunline2;
	}

	public String getPruntime1() {
		return pruntime1;
	}

	public String getPruntime2() {
		return pruntime2;
	}

}
