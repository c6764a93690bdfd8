/*
 * Wraps one list of S2cFastTaxiCityCode entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cTaxiCityList implements S2cParamInf
{
	public List<S2cFastTaxiCityCode> getFastTaxiCityCode() {
		return fastTaxiCityCode;
	}

	public void setFastTaxiCityCode(List<S2cFastTaxiCityCode> fastTaxiCityCode) {
		this.fastTaxiCityCode = fastTaxiCityCode;
	}

	/**
	 * Package-private and null until set, so code in the same package can read or replace it
	 * directly.
	 */
	List<S2cFastTaxiCityCode> fastTaxiCityCode;
}
