/*
 * Holds the results of a check-in record query as a PassengerInfoBean array, which starts null and
 * is returned by the same reference.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 值机记录查询
 */
public class S2cCkiRecord implements S2cParamInf {
	
	private PassengerInfoBean[] records;
	
	public PassengerInfoBean[] getRecords() {
		return records;
	}

	public void setRecords(PassengerInfoBean[] records) {
		this.records = records;
	}
}
