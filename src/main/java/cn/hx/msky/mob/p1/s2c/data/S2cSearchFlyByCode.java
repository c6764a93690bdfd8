/*
 * Serializable bean for one flight's search result. It carries time, check-in, delay, baggage and
 * aircraft text, plus parallel suffix-1 and suffix-2 sets of city, airport, gate, terminal, time,
 * temp, date, desc, wind and visibility fields. It only stores and returns values: no method
 * computes, parses or validates anything, and no setter changes any field but its own. Defaults
 * are mixed. The early String fields and a few later ones start null, most from deptraffic onward
 * start as "", and numeric fields start at zero, so readers must handle both null and empty text.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**航班信息*/
public class S2cSearchFlyByCode implements S2cParamInf,Serializable {

	/**
	 * Because the class implements Serializable, changing this value makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7311874180984067202L;

	/**适用boeing/空客*/
	private String acType;
	
	/**实际到达时间*/
	private String arrofftime;
	
	/**
	 * Undocumented text value stored as supplied; nothing here interprets it.
	 */
	private String atdPassOver;
	
	/**行李转盘信息  以“|”作为分隔符*/
	private String baggageTurn;
	
	/**vip值机延误描述*/
	private String blockFlightDesc;
	
	/**vip值机延误时间  延误时间为小于0的数*/
	private String ckiOverDesc;
	
	/**VIP值机关闭时间与起飞时间差*/
	private String ckiOverTime;

	/**vip值机显示信息*/
	private String ckiStatus;
	
	/**登机口——已过值机关闭时间 "△"；值机关闭时间前2小时内 "☆"；值机关闭时间前2~6小时 "★"；值机关闭时间前6~9小时 "○"；                其他情况为空*/
	private String ckicounter;
	
	/**关注或收藏的航班是否已飞行或到达的标识<br/>已飞行或到达返回"1",
未飞行或到达返回"0",取不到待飞时间时,不返回该字段*/
	private String closeFlightsFlag;
	
	/**实际降落时间与预计降落时间天数差*/
	private int dateDif;
	
	/**延误原因*/
	private String delayReason; 
	
	/**实际起飞时间*/
	private String depofftime; 
	
	/**出发机场所在时区差 以"小时:分钟"的方式表示*/
	private String deptTimeZone; 
	
	/**到达机场所在时区差 以"小时:分钟"的方式表示*/
	private String destTimeZone;
	
	/**行李转盘出口*/
	private String exit;
	
	/**飞行距离 （公里）*/
	private String flightDistance;
	
	/**飞行时间<br/>用于航班动态查询的计划飞时。单位：分钟
*/
	private String flightDuration;
	
	/**时间比例 */
	private double flyDisRatio;
	
	/**机上播放信息*/
	private String landPos;
	
	/**跳转趋势航班时的行程路线值*/
	private String line;
	
	/**延误时间描述*/
	private String offTimeDesc;
	
	/**准点率*/
	private String ontime;
	
	/**准点图表*/
	private String ontimeperformance; 
	
	/**
	 * From here to pstatus, the String fields start as "" rather than null, except preFlyDate. A
	 * setter can still store null, so "" is only the default.
	 */
	private String deptraffic = "";
	private String arrtraffic = "";
	private String ptd = "";
	private String pta = "";
	/**
	 * timeZoneFlag, picon1 and picon2 are ints defaulting to 0; no code limits their values.
	 */
	private int timeZoneFlag;
	private int picon1;
	private int picon2;

	/**
	 * The fields ending in 1 and 2 form two parallel sets; each setter changes only its own field,
	 * so filling one set neither fills nor clears the other.
	 */
	private String pflycode = "";
	private String pname = "";
	private String pcity1 = "";
	private String pairport1 = "";
	private String pgate1 = "";
	private String pterminal1 = "";
	private String pplantime1 = "";
	private String prealtime1 = "";
	private String ptemp1 = "";
	private String pdate1 = "";
	private String pdesc1 = "";
	private String pwind1 = "";
	private String pcity2 = "";
	private String pairport2 = "";
	private String pgate2 = "";
	private String pterminal2 = "";
	private String pplantime2 = "";
	private String prealtime2 = "";
	private String ptemp2 = "";
	private String pdate2 = "";
	private String pdesc2 = "";
	private String pwind2 = "";
	private String visibility1 = "";
	private String visibility2 = "";
	private String preflightno = "";
	private String preflightstatus = "";
	private String preflightflag = "";
	/**
	 * Unlike its neighbours, preFlyDate has no initializer and starts null.
	 */
	private String preFlyDate;
	private String pstatus = "";
	
	/**
	 * A long defaulting to 0; no unit or clock is applied to it here.
	 */
	private long timestamp;
	
	/**
	 * planetype through preDept have no initializer and start null.
	 */
	private String planetype;
	
	private String planeage;
	private String flyTime;
	private String restFlyTime;
	private String preDest;
	private String preDept;
	
	/**
	 * Starts as "" while landPos starts null, so the two need different checks for absence.
	 */
	private String inBoundLandPos = "";
	
	/**
	 * The fields from acType through ontimeperformance have no initializer, so their getters
	 * return null until set.
	 */
	public String getAcType() {
		return acType;
	}
	public void setAcType(String acType) {
		this.acType = acType;
	}
	public String getArrofftime() {
		return arrofftime;
	}
	/**实际到达时间*/
	public void setArrofftime(String arrofftime) {
		this.arrofftime = arrofftime;
	}
	public String getAtdPassOver() {
		return atdPassOver;
	}
	public void setAtdPassOver(String atdPassOver) {
		this.atdPassOver = atdPassOver;
	}
	/**
	 * The "|"-delimited value is returned as one string; this class never splits it.
	 */
	public String getBaggageTurn() {
		return baggageTurn;
	}
	/**行李转盘信息  以“|”作为分隔符*/
	public void setBaggageTurn(String baggageTurn) {
		this.baggageTurn = baggageTurn;
	}
	public String getBlockFlightDesc() {
		return blockFlightDesc;
	}
	public void setBlockFlightDesc(String blockFlightDesc) {
		this.blockFlightDesc = blockFlightDesc;
	}
	/**
	 * The accessors use the name ckiCounter while the field is ckicounter, so bean introspection
	 * sees ckiCounter, whereas mapping fields directly by name sees ckicounter.
	 */
	public String getCkiCounter() {
		return ckicounter;
	}
	/**
	 * Stores the symbol as given; nothing here derives it from ckiOverTime or any other time
	 * value.
	 */
	public void setCkiCounter(String ckiCounter) {
		this.ckicounter = ckiCounter;
	}
	public String getCkiOverDesc() {
		return ckiOverDesc;
	}
	public void setCkiOverDesc(String ckiOverDesc) {
		this.ckiOverDesc = ckiOverDesc;
	}
	public String getCkiOverTime() {
		return ckiOverTime;
	}
	public void setCkiOverTime(String ckiOverTime) {
		this.ckiOverTime = ckiOverTime;
	}
	public String getCkiStatus() {
		return ckiStatus;
	}
	public void setCkiStatus(String ckiStatus) {
		this.ckiStatus = ckiStatus;
	}
	/**
	 * Returns null when never set, which is the state the field's comment describes for an
	 * unavailable waiting time.
	 */
	public String getCloseFlightsFlag() {
		return closeFlightsFlag;
	}
	public void setCloseFlightsFlag(String closeFlightsFlag) {
		this.closeFlightsFlag = closeFlightsFlag;
	}
	/**
	 * An int defaulting to 0, so a never-set difference reads the same as a zero-day difference.
	 */
	public int getDateDif() {
		return dateDif;
	}
	/**实际降落时间与预计降落时间天数差*/
	public void setDateDif(int dateDif) {
		this.dateDif = dateDif;
	}
	/**
	 * Returns null until set; delayReason and offTimeDesc are independent, and neither is derived
	 * from the time fields.
	 */
	public String getDelayReason() {
		return delayReason;
	}
	public void setDelayReason(String delayReason) {
		this.delayReason = delayReason;
	}
	/**
	 * depofftime and arrofftime are stored as given; no code compares them with ptd, pta or the
	 * plan times.
	 */
	public String getDepofftime() {
		return depofftime;
	}
	/**实际起飞时间*/
	public void setDepofftime(String depofftime) {
		this.depofftime = depofftime;
	}
	/**
	 * The "hours:minutes" text is not parsed here; any string, including null, is accepted.
	 */
	public String getDeptTimeZone() {
		return deptTimeZone;
	}
	/**出发机场所在时区差 以"小时:分钟"的方式表示*/
	public void setDeptTimeZone(String deptTimeZone) {
		this.deptTimeZone = deptTimeZone;
	}
	public String getDestTimeZone() {
		return destTimeZone;
	}
	/**到达机场所在时区差 以"小时:分钟"的方式表示*/
	public void setDestTimeZone(String destTimeZone) {
		this.destTimeZone = destTimeZone;
	}
	public String getExit() {
		return exit;
	}
	/**行李转盘出口*/
	public void setExit(String exit) {
		this.exit = exit;
	}
	/**
	 * Distance and duration are kept as strings, so arithmetic needs parsing elsewhere; a null or
	 * non-numeric value is never rejected here.
	 */
	public String getFlightDistance() {
		return flightDistance;
	}
	public void setFlightDistance(String flightDistance) {
		this.flightDistance = flightDistance;
	}
	public String getFlightDuration() {
		return flightDuration;
	}
	/**飞行时间<br/>用于航班动态查询的计划飞时。单位：分钟*/
	public void setFlightDuration(String flightDuration) {
		this.flightDuration = flightDuration;
	}
	/**
	 * Returns 0.0 until set; setFlyDisRatio accepts any double with no range check, including
	 * negatives and NaN.
	 */
	public double getFlyDisRatio() {
		return flyDisRatio;
	}
	/**时间比例 */
	public void setFlyDisRatio(double flyDisRatio) {
		this.flyDisRatio = flyDisRatio;
	}
	public String getLandPos() {
		return landPos;
	}
	/**机上播放信息*/
	public void setLandPos(String landPos) {
		this.landPos = landPos;
	}
	public String getLine() {
		return line;
	}
	/**跳转趋势航班时的行程路线值*/
	public void setLine(String line) {
		this.line = line;
	}
	public String getOffTimeDesc() {
		return offTimeDesc;
	}
	/**延误时间描述*/
	public void setOffTimeDesc(String offTimeDesc) {
		this.offTimeDesc = offTimeDesc;
	}
	public String getOntime() {
		return ontime;
	}
	public void setOntime(String ontime) {
		this.ontime = ontime;
	}
	public String getOntimeperformance() {
		return ontimeperformance;
	}
	public void setOntimeperformance(String ontimeperformance) {
		this.ontimeperformance = ontimeperformance;
	}
	public String getDeptraffic() {
		return deptraffic;
	}
	public void setDeptraffic(String deptraffic) {
		this.deptraffic = deptraffic;
	}

	public String getArrtraffic() {
		return arrtraffic;
	}
	public void setArrtraffic(String arrtraffic) {
		this.arrtraffic = arrtraffic;
	}
	public String getPtd() {
		return ptd;
	}
	public void setPtd(String ptd) {
		this.ptd = ptd;
	}
	public String getPta() {
		return pta;
	}
	public void setPta(String pta) {
		this.pta = pta;
	}
	public int getTimeZoneFlag() {
		return timeZoneFlag;
	}
	/**
	 * Any int is stored; this class gives no meaning to particular values.
	 */
	public void setTimeZoneFlag(int timeZoneFlag) {
		this.timeZoneFlag = timeZoneFlag;
	}
	public int getPicon1() {
		return picon1;
	}
	public void setPicon1(int picon1) {
		this.picon1 = picon1;
	}
	public int getPicon2() {
		return picon2;
	}
	public void setPicon2(int picon2) {
		this.picon2 = picon2;
	}
	public String getPflycode() {
		return pflycode;
	}
	public void setPflycode(String pflycode) {
		this.pflycode = pflycode;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getPcity1() {
		return pcity1;
	}
	public void setPcity1(String pcity1) {
		this.pcity1 = pcity1;
	}
	public String getPcity2() {
		return pcity2;
	}
	public void setPcity2(String pcity2) {
		this.pcity2 = pcity2;
	}
	public String getPairport1() {
		return pairport1;
	}
	public void setPairport1(String pairport1) {
		this.pairport1 = pairport1;
	}
	public String getPairport2() {
		return pairport2;
	}
	public void setPairport2(String pairport2) {
		this.pairport2 = pairport2;
	}
	public String getPgate1() {
		return pgate1;
	}
	public void setPgate1(String pgate1) {
		this.pgate1 = pgate1;
	}
	public String getPgate2() {
		return pgate2;
	}
	public void setPgate2(String pgate2) {
		this.pgate2 = pgate2;
	}
	public String getPterminal1() {
		return pterminal1;
	}
	public void setPterminal1(String pterminal1) {
		this.pterminal1 = pterminal1;
	}
	public String getPterminal2() {
		return pterminal2;
	}
	public void setPterminal2(String pterminal2) {
		this.pterminal2 = pterminal2;
	}
	public String getPplantime1() {
		return pplantime1;
	}
	public void setPplantime1(String pplantime1) {
		this.pplantime1 = pplantime1;
	}
	public String getPplantime2() {
		return pplantime2;
	}
	public void setPplantime2(String pplantime2) {
		this.pplantime2 = pplantime2;
	}
	public String getPrealtime1() {
		return prealtime1;
	}
	public void setPrealtime1(String prealtime1) {
		this.prealtime1 = prealtime1;
	}
	public String getPrealtime2() {
		return prealtime2;
	}
	public void setPrealtime2(String prealtime2) {
		this.prealtime2 = prealtime2;
	}
	public String getPwind1() {
		return pwind1;
	}
	public void setPwind1(String pwind1) {
		this.pwind1 = pwind1;
	}
	public String getPwind2() {
		return pwind2;
	}
	public void setPwind2(String pwind2) {
		this.pwind2 = pwind2;
	}
	public String getVisibility1() {
		return visibility1;
	}
	public void setVisibility1(String visibility1) {
		this.visibility1 = visibility1;
	}
	public String getVisibility2() {
		return visibility2;
	}
	public void setVisibility2(String visibility2) {
		this.visibility2 = visibility2;
	}
	/**
	 * preflightno, preflightstatus and preflightflag are set independently; nothing here checks
	 * that they match one another.
	 */
	public String getPreflightstatus() {
		return preflightstatus;
	}
	public void setPreflightstatus(String preflightstatus) {
		this.preflightstatus = preflightstatus;
	}
	public String getPreflightflag() {
		return preflightflag;
	}
	public void setPreflightflag(String preflightflag) {
		this.preflightflag = preflightflag;
	}
	public String getPreflightno() {
		return preflightno;
	}
	public void setPreflightno(String preflightno) {
		this.preflightno = preflightno;
	}
	public String getPtemp1() {
		return ptemp1;
	}
	public void setPtemp1(String ptemp1) {
		this.ptemp1 = ptemp1;
	}
	public String getPtemp2() {
		return ptemp2;
	}
	public void setPtemp2(String ptemp2) {
		this.ptemp2 = ptemp2;
	}
	public String getPdate1() {
		return pdate1;
	}
	public void setPdate1(String pdate1) {
		this.pdate1 = pdate1;
	}
	public String getPdate2() {
		return pdate2;
	}
	public void setPdate2(String pdate2) {
		this.pdate2 = pdate2;
	}
	public String getPdesc1() {
		return pdesc1;
	}
	public void setPdesc1(String pdesc1) {
		this.pdesc1 = pdesc1;
	}
	public String getPdesc2() {
		return pdesc2;
	}
	public void setPdesc2(String pdesc2) {
		this.pdesc2 = pdesc2;
	}
	public String getPstatus() {
		return pstatus;
	}
	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}
	/**
	 * Returns null when unset, unlike getPreflightno, which returns "".
	 */
	public String getPreFlyDate() {
		return preFlyDate;
	}
	public void setPreFlyDate(String preFlyDate) {
		this.preFlyDate = preFlyDate;
	}
	/**
	 * Returns 0 when unset, so an absent timestamp cannot be told apart from a stored 0.
	 */
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Returns null when unset; planeage is likewise text, not a number.
	 */
	public String getPlanetype() {
		return planetype;
	}
	public void setPlanetype(String planetype) {
		this.planetype = planetype;
	}
	public String getPlaneage() {
		return planeage;
	}
	public void setPlaneage(String planeage) {
		this.planeage = planeage;
	}
	/**
	 * flyTime and restFlyTime are separate strings; nothing here keeps restFlyTime consistent with
	 * flyTime or flightDuration.
	 */
	public String getFlyTime() {
		return flyTime;
	}
	public void setFlyTime(String flyTime) {
		this.flyTime = flyTime;
	}
	public String getRestFlyTime() {
		return restFlyTime;
	}
	public void setRestFlyTime(String restFlyTime) {
		this.restFlyTime = restFlyTime;
	}
	public String getPreDest() {
		return preDest;
	}
	public void setPreDest(String preDest) {
		this.preDest = preDest;
	}
	public String getPreDept() {
		return preDept;
	}
	public void setPreDept(String preDept) {
		this.preDept = preDept;
	}
	public String getInBoundLandPos() {
		return inBoundLandPos;
	}
	/**
	 * Storing null here replaces the "" default, so getInBoundLandPos may then return null.
	 */
	public void setInBoundLandPos(String inBoundLandPos) {
		this.inBoundLandPos = inBoundLandPos;
	}
     
}
