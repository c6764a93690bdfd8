/*
 * Holds live weather for an airport: the current temperature, weather type and wind as strings, a
 * list of S2cAirportFutureWeather forecasts, and an S2cAirportTempThrend series. None of these
 * fields has an initializer, so each is null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

/**
 * 
 * @ClassName: S2cAirportlivetemp 
 * @Description: 机场实时温度信息
 *
 */
public class S2cAirportlivetemp implements S2cParamInf{

	private static final long serialVersionUID = 2971602222011958177L;
	
	/**
	 * Null until setFutureWeathers runs. The list is stored by reference, so a caller that keeps
	 * adding to its own list also changes this object.
	 */
	private List<S2cAirportFutureWeather> futureWeathers;//未来天气
	
	private String liveTemp;//当前温度
	
	private String liveType;//当前天气状态
	
	private String liveWind;//当前风向
	
	/**
	 * The nested S2cAirportTempThrend carries its own updateTime, which defaults to "", and its
	 * own tempList, which stays null until set.
	 */
	private S2cAirportTempThrend tempThrend;//气温趋势
	
	public List<S2cAirportFutureWeather> getFutureWeathers() {
		return futureWeathers;
	}

	public String getLiveTemp() {
		return liveTemp;
	}

	public String getLiveType() {
		return liveType;
	}

	public String getLiveWind() {
		return liveWind;
	}
	
	public S2cAirportTempThrend getTempThrend() {
		return tempThrend;
	}

	public void setFutureWeathers(List<S2cAirportFutureWeather> futureWeathers) {
		this.futureWeathers = futureWeathers;
	}

	public void setLiveTemp(String liveTemp) {
		this.liveTemp = liveTemp;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public void setLiveWind(String liveWind) {
		this.liveWind = liveWind;
	}

	public void setTempThrend(S2cAirportTempThrend tempThrend) {
		this.tempThrend = tempThrend;
	}
}
