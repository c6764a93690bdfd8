/*
 * Response holder for a type string plus two arrays: status entries for specific flights and a
 * list of followed flight codes.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 动态显示航班 航班信息响应报文
 * 
 * 
 */
public class S2cFlyStatusOrFlyList implements S2cParamInf, Serializable{
	private static final long	serialVersionUID	= 2943798296905997187L;
	 
	/**
	 * ptype and both arrays start empty rather than null. A freshly built response can therefore
	 * be read and looped over without null checks, until a setter passes null.
	 */
	private String ptype = "";
	public S2cFlyStatusOrFlyList(){
	}
	private S2cSearchFlyByCode[] pflystatus = {};//指定航班状态信息
	private S2cFlyCode[] pflycode = {};//关注航班列表

	/**
	 * 返回关注的航班的列表
	 * @return
	 */
	public S2cFlyCode[] getPflycode() {
		return pflycode;
	}
	/**
	 * 返回指定航班的航班信息 
	 * @return
	 */
	public S2cSearchFlyByCode[] getPflystatus() {
		return pflystatus;
	}
	public String getPtype() {
		return ptype;
	}
	public void setPflycode(S2cFlyCode[] pflycode) {
		this.pflycode = pflycode;
	}
	public void setPflystatus(S2cSearchFlyByCode[] pflystatus) {
		this.pflystatus = pflystatus;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	
}
