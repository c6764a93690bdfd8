/*
 * Carries the electronic boarding-pass result: the trip segments and real name needed to produce
 * the codes, plus the generated code image as a byte stream.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.ByteArrayOutputStream;

/**
 * @ClassName: S2cBoardingPass
 * @Description: 电子登机牌s2c
 */
public class S2cBoardingPass implements S2cParamInf {

	private static final long serialVersionUID = 2715169375155646605L;

	/** 旅程信息列表-待传参-获取一二维码有用 */
	private S2cTravelSub[] s2ctravelSub = new S2cTravelSub[0];
	
	/** 真实姓名-待传参-获取一二维码有用 */
	private String realName = "";
	
	/**
	 * 电子登机牌二维码
	 */
	private ByteArrayOutputStream bdPassCode;

	/**
	 * Returns the stream itself, so writes through the returned object add to the stored bytes.
	 * toByteArray() gives a separate copy of the current content.
	 */
	public ByteArrayOutputStream getBdPassCode() {
		return bdPassCode;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * Starts as an empty array, so iterating it before setS2ctravelSub runs yields nothing instead
	 * of throwing.
	 */
	public S2cTravelSub[] getS2ctravelSub() {
		return s2ctravelSub;
	}

	public void setBdPassCode(ByteArrayOutputStream bdPassCode) {
		this.bdPassCode = bdPassCode;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setS2ctravelSub(S2cTravelSub[] s2ctravelSub) {
		this.s2ctravelSub = s2ctravelSub;
	}
}
