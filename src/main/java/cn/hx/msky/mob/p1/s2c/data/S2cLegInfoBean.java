/*
 * Holds one flight segment as text and number fields that are read and written through paired
 * getters and setters, with no validation and no derived values. Every String field starts as an
 * empty string and the cabin list starts as an empty Vector, so a new bean yields no nulls until a
 * setter is given null. The cabin list is handed out and replaced by reference, so whoever fills
 * or reads it shares one Vector with the bean. Because the bean is Serializable, serializing it
 * also writes that Vector and each cabin element in it.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.Vector;

/**
 * 描述：S2C数据中的Leg节点,用于储起单段数据
 */

public class S2cLegInfoBean implements S2cParamInf, Serializable {
	/**
	 * The fixed id lets streams written before a field was added still load. Fields missing from
	 * such a stream come back as null or 0, not as the empty-string initialisers, because field
	 * initialisers do not run during deserialization.
	 */
	private static final long serialVersionUID = 1L;

	private String adhoc = ""; //该航班在隽航班基础上加班的状态
	private String airline = ""; //航空公司名称
	private String airLineShortName = ""; //航空公司简称
	private String aircraft = ""; //飞机类型
	private String arrad = ""; //到达航班状态／经停待命状态／取消状态等
	private String arrivalAirport = ""; //抵达机场
	private String arrivalTerm = ""; //抵达航站楼
	private String arrivalTime = ""; //抵达时间
	private String asr = ""; //升级状态（0成功1待确认2失败3没有 ）
	/**
	 * The getter and setter pass this Vector by reference without copying it. Vector's single
	 * calls are synchronized, but iterating it while another thread adds cabins still needs
	 * outside locking.
	 */
	private Vector<S2cCabinInfo> cabinInfos = new Vector<S2cCabinInfo>(); //该航班可用的舱位(舱等)列表
	private String cohost = ""; //联享状态(0联享航班; *问自己后台,}代表不要这个航班;1,2,共享航班，1表示出票航班，2表示被出票航班)
	private String depad = ""; //出发航班状态／原计划操作航班／航班提前状态等
	private String departureAirport = ""; //起飞机场
	private String departureTerm = ""; //起飞航站楼
	private String departureTime = ""; //起飞时间
	private String distance = ""; //航线距离
	/**
	 * Has no default text and no unit comment. It stays 0 when never set, so 0 cannot be told
	 * apart from a missing value.
	 */
	private int elapsedTime;

	private String et = ""; //电子客票状态
	private String flightDate = ""; //航班日期
	private String flightNo = ""; //航班号
	private int idx; //航段索引
	/**
	 * Bean tools see this as the property codeShare, through isCodeShare() and
	 * setCodeShare(boolean), not as a property named isCodeShare.
	 */
	private boolean isCodeShare = false;
	private String meal = ""; //用餐
	private String opAirline = "";
	private String opFlightNo = ""; //原计划操作航班号/定期(备降,经停)更换航班号/
	private String selectedCabinDesc = ""; //舱等

	/**
	 * Starts at 0 like idx and elapsedTime, so an unset count and a real zero look the same.
	 */
	private int stop;
	private String tel = "";

	private String tv = ""; //电视状态

	public String getAdhoc() {
		return adhoc;
	}

	public String getAirLineShortName() {
		return airLineShortName;
	}
	public String getAircraft() {
		return aircraft;
	}
	public String getAirline() {
		return airline;
	}
	public String getArrad() {
		return arrad;
	}
	public String getArrivalAirport() {
		return arrivalAirport;
	}
	public String getArrivalTerm() {
		return arrivalTerm;
	}
	public String getArrivalTime() {
		return arrivalTime;
	}
	public String getAsr() {
		return asr;
	}
	/**
	 * Returns the live Vector, so adding or removing cabins through it changes this bean directly.
	 */
	public Vector<S2cCabinInfo> getCabinInfos() {
		return cabinInfos;
	}
	public String getCohost() {
		return cohost;
	}
	public String getDepad() {
		return depad;
	}

	public String getDepartureAirport() {
		return departureAirport;
	}
	public String getDepartureTerm() {
		return departureTerm;
	}
	public String getDepartureTime() {
		return departureTime;
	}
	public String getDistance() {
		return distance;
	}
	public int getElapsedTime() {
		return elapsedTime;
	}

	public String getEt() {
		return et;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public String getFlightNo() {
		return flightNo;
	}
	public int getIdx() {
		return idx;
	}

	public String getMeal() {
		return meal;
	}
	public String getOpAirline() {
		return opAirline;
	}
	public String getOpFlightNo() {
		return opFlightNo;
	}
	public String getSelectedCabinDesc() {
		return selectedCabinDesc;
	}
	public int getStop() {
		return stop;
	}
	public String getTel() {
		return tel;
	}
	public String getTv() {
		return tv;
	}
	public boolean isCodeShare() {
		return isCodeShare;
	}

	public void setAdhoc(String adhoc) {
		this.adhoc = adhoc;
	}
	public void setAirLineShortName(String airLineShortName) {
		this.airLineShortName = airLineShortName;
	}
	public void setAircraft(String aircraft) {
		this.aircraft = aircraft;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public void setArrad(String arrad) {
		this.arrad = arrad;
	}
	public void setArrivalAirport(String arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}
	public void setArrivalTerm(String arrivalTerm) {
		this.arrivalTerm = arrivalTerm;
	}
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	public void setAsr(String asr) {
		this.asr = asr;
	}
	/**
	 * Stores the caller's Vector itself, so the caller's later changes show through here. A null
	 * argument makes getCabinInfos return null instead of an empty list.
	 */
	public void setCabinInfos(Vector<S2cCabinInfo> cabinInfos) {
		this.cabinInfos = cabinInfos;
	}

	public void setCodeShare(boolean isCodeShare) {
		this.isCodeShare = isCodeShare;
	}
	public void setCohost(String cohost) {
		this.cohost = cohost;
	}
	public void setDepad(String depad) {
		this.depad = depad;
	}
	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}
	public void setDepartureTerm(String departureTerm) {
		this.departureTerm = departureTerm;
	}
	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setElapsedTime(int elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
	public void setEt(String et) {
		this.et = et;
	}
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}

	public void setMeal(String meal) {
		this.meal = meal;
	}
	public void setOpAirline(String opAirline) {
		this.opAirline = opAirline;
	}
	public void setOpFlightNo(String opFlightNo) {
		this.opFlightNo = opFlightNo;
	}
	public void setSelectedCabinDesc(String selectedCabinDesc) {
		this.selectedCabinDesc = selectedCabinDesc;
	}
	public void setStop(int stop) {
		this.stop = stop;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTv(String tv) {
		this.tv = tv;
	}
}
