/*
 * Holds live passenger flow for an airport as paired series: actual and planned counts for
 * arrivals, and the same two for departures. Each series is a long[]. It also carries one-hour
 * arrival and departure totals and a traffic description as text, plus a percentage as a float.
 * The arrays and strings are null and the percentage is 0.0 until their setters run.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 
 * @ClassName: S2cAirportLivePassenger 
 * @Description: 机场实时客流 
 *
 */
public class S2cAirportLivePassenger implements S2cParamInf {

	private static final long serialVersionUID = 1727365458811200048L;

	/**
	 * Each actual series has a planned counterpart (planArrPassenger, planDeptPassenger). No code
	 * here checks that the two arrays in a pair have the same length, so a caller comparing them
	 * index by index must check this itself.
	 */
	private long[] actualArrPassenger; //到港实际客流
	
	private long[] actualDeptPassenger; //离港实际客流
	
	private String arrPassengerWithinanhour; //一小时内到港人流
	
	private String deptPassengerWithinanhour; //一小时内离港人流
	
	/**
	 * A primitive float, so an unset value reads as 0.0 rather than null and cannot be told apart
	 * from a real zero.
	 */
	private float passengerPercent; //实时客流百分比
	
	private String passengerTraffic; //客流量描述
	
	private long[] planArrPassenger; //到港计划客流
	
	private long[] planDeptPassenger; //离港计划客流

	/**
	 * Returns the stored array, not a copy; the other array getters work the same way.
	 */
	public long[] getActualArrPassenger() {
		return actualArrPassenger;
	}

	public long[] getActualDeptPassenger() {
		return actualDeptPassenger;
	}

	public String getArrPassengerWithinanhour() {
		return arrPassengerWithinanhour;
	}

	public String getDeptPassengerWithinanhour() {
		return deptPassengerWithinanhour;
	}

	public float getPassengerPercent() {
		return passengerPercent;
	}

	public String getPassengerTraffic() {
		return passengerTraffic;
	}

	public long[] getPlanArrPassenger() {
		return planArrPassenger;
	}

	public long[] getPlanDeptPassenger() {
		return planDeptPassenger;
	}

	/**
	 * Keeps the caller's array reference as is; the other array setters do the same.
	 */
	public void setActualArrPassenger(long[] actualArrPassenger) {
		this.actualArrPassenger = actualArrPassenger;
	}

	public void setActualDeptPassenger(long[] actualDeptPassenger) {
		this.actualDeptPassenger = actualDeptPassenger;
	}

	public void setArrPassengerWithinanhour(String arrPassengerWithinanhour) {
		this.arrPassengerWithinanhour = arrPassengerWithinanhour;
	}

	public void setDeptPassengerWithinanhour(String deptPassengerWithinanhour) {
		this.deptPassengerWithinanhour = deptPassengerWithinanhour;
	}

	public void setPassengerPercent(float passengerPercent) {
		this.passengerPercent = passengerPercent;
	}

	public void setPassengerTraffic(String passengerTraffic) {
		this.passengerTraffic = passengerTraffic;
	}

	public void setPlanArrPassenger(long[] planArrPassenger) {
		this.planArrPassenger = planArrPassenger;
	}

	public void setPlanDeptPassenger(long[] planDeptPassenger) {
		this.planDeptPassenger = planDeptPassenger;
	}
}
