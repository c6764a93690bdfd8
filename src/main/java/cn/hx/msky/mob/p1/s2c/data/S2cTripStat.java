/*
 * Carries four int totals for past trips, the counts of all and of public trips plus total time
 * and mileage, each through a getter and setter. All start at 0, and nothing checks that the
 * public count stays within the total or that a caller's sum fits in an int before it is stored.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cTripStat implements S2cParamInf,Serializable {

	private static final long serialVersionUID = 7852996951322521229L;
	
	private int tripamount;//历史行程总数量

	private int tripopenamount;//公开行程总数量
	
	private int triptotaltime;//历史行程总时长

	private int triptotalmileage;//历史行程总里程
	
	
	public int getTripamount() {
		return tripamount;
	}

	public void setTripamount(int tripamount) {
		this.tripamount = tripamount;
	}

	public int getTripopenamount() {
		return tripopenamount;
	}

	public void setTripopenamount(int tripopenamount) {
		this.tripopenamount = tripopenamount;
	}

	public int getTriptotaltime() {
		return triptotaltime;
	}

	public void setTriptotaltime(int triptotaltime) {
		this.triptotaltime = triptotaltime;
	}

	public int getTriptotalmileage() {
		return triptotalmileage;
	}

	public void setTriptotalmileage(int triptotalmileage) {
		this.triptotalmileage = triptotalmileage;
	}

}
