/*
 * Holds the current visibility reading and its update time as strings, along with a visibility
 * series as a list of Integer. All three are null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

/**
 * 
 * @ClassName: S2cAirportlivevisi 
 * @Description: 机场实时能见度 
 *
 */
public class S2cAirportlivevisi implements S2cParamInf {
	
	private static final long serialVersionUID = 6476709895893899008L;

	private String liveVisi; //当前能见度
	
	private String updateTime; //更新时间
	
	/**
	 * The elements are boxed Integers, so a null entry throws NullPointerException if it is
	 * unboxed into an int.
	 */
	private List<Integer> visis; //能见度列表

	public String getLiveVisi() {
		return liveVisi;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public List<Integer> getVisis() {
		return visis;
	}

	public void setLiveVisi(String liveVisi) {
		this.liveVisi = liveVisi;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVisis(List<Integer> visis) {
		this.visis = visis;
	}
}
