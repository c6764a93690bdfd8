package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 智能打车s2c通用型（获取打车的城市代码）
 */
public class S2cFastTaxiCityCode implements S2cParamInf{
	/**
	 * 城市代码
	 */
	String cityCode;

	/**
	 * @return the cityCode
	 */
	public String getCityCode() {
		// cityCode is null until set and is not checked against any list.
		return cityCode;
	}

	/**
	 * @param cityCode the cityCode to set
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	
	
}
