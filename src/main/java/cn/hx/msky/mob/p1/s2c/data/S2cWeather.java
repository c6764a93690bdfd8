/*
 * Wraps the weather array of a weather response; it starts zero-length, and getPweatherarray
 * returns the stored array itself, so element changes made by one caller are seen by all others.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 天气请求 WEATHER 	
 * 服务器返回的输出参数详细描述  --xml
 */
public class S2cWeather implements S2cParamInf,Serializable {

	private static final long serialVersionUID = -4702634785123293162L;
 
	/**
	 * 天气数据集合
	 */
	private S2cWeatherSub[] pweatherarray = new S2cWeatherSub[0];

	/**
	 * 
	 * @return 天气数据集合
	 */
	public S2cWeatherSub[] getPweatherarray() {
		return pweatherarray;
	}

	/**
	 * 
	 * @param pweatherarray 天气数据集合
	 */
	public void setPweatherarray(S2cWeatherSub[] pweatherarray) {
		this.pweatherarray = pweatherarray;
	} 
	
	
}
