/*
 * One flight offer row: carrier, flight number, prices and discount, departure and arrival codes,
 * city and airport names, terminals and times, aircraft and flight details, service flags, seat
 * count, cabin details as an S2cCabinInfo array, a stop type and status fields. Every value but
 * pcanCheckin2 and pcabinInfos is a string defaulting to "", so price, discount, kilometres and
 * seat count are text and need parsing before arithmetic. It is the element type of the parray
 * arrays in S2cSearchTk and S2cSearchTKFly.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.io.Serializable;

/**
 * 航班信息
 */
public class S2cSearchTkSub implements Serializable {
  private static final long serialVersionUID = 880261143675077561L;

  /**
   * Defaults to false; read through isPcanCheckin2, the boolean getter form.
   */
  private boolean pcanCheckin2;// 是否可以CheckIn2
  private String paircorpperfix = ""; // 承运航空
  private String paircorp = ""; // 承运航空
  private String pflynum = ""; // 航班号
  /**
   * pprice and baseprice are separate fields, both commented as base price; setting one leaves the
   * other unchanged.
   */
  private String pprice = ""; // 基准价
  private String pdiscount = ""; // 折扣
  private String pflydate = ""; // 航班时间时间
  private String pbegtime = ""; // 起飞时间
  private String pendtime = ""; // 到达时间
  private String pbegcode = ""; // 起飞三字母城市码
  private String pbegcity = ""; // 起飞城市名
  private String pbegterm = ""; // 起飞航站楼
  private String pbegairport = ""; // 起飞机场名
  private String pendcode = ""; // 到达三字母城市码
  private String pendairport = ""; // 到达机场名
  private String pendcity = ""; // 到达城市名
  private String pendterm = ""; // 到达航站楼
  private String pflytype = ""; // 飞机型号
  /**
   * Duration is text in hours and minutes; it is not derived from pbegtime and pendtime here.
   */
  private String pflytime = ""; // 飞行时间 几时分
  private String pflykilo = ""; // 飞行公里数
  private String peat = ""; // 餐食
  /**
   * Holds "0" or "1" as a string, not a boolean, so a check must compare text; "" means not set.
   */
  private String ptel = ""; // 是否有电话 0无电话 1有电话
  private String pcn = ""; // 小孩是否机票免费
  private String pyq = ""; // 过境签证信息
  /**
   * Seat count as text; "" means unset, not zero, so parsing it needs a guard.
   */
  private String pseatnum = ""; // 剩于座位数
  private String pei = ""; // pei 45
  /**
   * Cabin code of the lowest fare; this class does not check it against the codes in pcabinInfos.
   */
  private String minipriceCabinCode = "";// 对应的最小票价的舱位码
  private String depad = "";// 经停的起降时间
  private String arrad = "";// 经停的出发时间
  /**
   * Starts empty; the setter stores the caller's array and the getter returns it directly, so both
   * hold the same array.
   */
  private S2cCabinInfo[] pcabinInfos = new S2cCabinInfo[0];// 舱位详细信息
  /**
   * "1" and "2" are strings; "" means unset, and other values are stored unchecked.
   */
  private String stop = ""; // 1为联程，2为经停
  private String baseprice = "";// 基准价

  /**
   * 准点状况
   */
  private String ontimeperformance = "";

  /**
   * 航班状态
   */
  private String status = "";

  /**
   * 航班状态
   */
  private String preflightstatus = "";

  /**
   * 航期状态
   */
  private String preflightflag = "";

  public String getArrad() {
    return arrad;
  }

  public String getBaseprice() {
    return baseprice;
  }

  public String getDepad() {
    return depad;
  }

  public String getMinipriceCabinCode() {
    return minipriceCabinCode;
  }

  public String getOntimeperformance() {
    return ontimeperformance;
  }

  public String getPaircorp() {
    return paircorp;
  }

  public String getPaircorpperfix() {
    return paircorpperfix;
  }

  public String getPbegairport() {
    return pbegairport;
  }

  public String getPbegcity() {
    return pbegcity;
  }

  public String getPbegcode() {
    return pbegcode;
  }

  public String getPbegterm() {
    return pbegterm;
  }

  public String getPbegtime() {
    return pbegtime;
  }

  public S2cCabinInfo[] getPcabinInfos() {
    return pcabinInfos;
  }

  public String getPcn() {
    return pcn;
  }

  public String getPdiscount() {
    return pdiscount;
  }

  public String getPeat() {
    return peat;
  }

  public String getPei() {
    return pei;
  }

  public String getPendairport() {
    return pendairport;
  }

  public String getPendcity() {
    return pendcity;
  }

  public String getPendcode() {
    return pendcode;
  }

  public String getPendterm() {
    return pendterm;
  }

  public String getPendtime() {
    return pendtime;
  }

  public String getPflydate() {
    return pflydate;
  }

  public String getPflykilo() {
    return pflykilo;
  }

  public String getPflynum() {
    return pflynum;
  }

  public String getPflytime() {
    return pflytime;
  }

  public String getPflytype() {
    return pflytype;
  }

  public String getPprice() {
    return pprice;
  }

  public String getPreflightflag() {
    return preflightflag;
  }

  /**
   * Separate from getStatus; both are documented as flight status and are set independently.
   */
  public String getPreflightstatus() {
    return preflightstatus;
  }

  public String getPseatnum() {
    return pseatnum;
  }

  public String getPtel() {
    return ptel;
  }

  public String getPyq() {
    return pyq;
  }

  public String getStatus() {
    return status;
  }

  public String getStop() {
    return stop;
  }

  public boolean isPcanCheckin2() {
    return pcanCheckin2;
  }

  /**
   * Setters store whatever is passed, with no null check or format check, replacing the ""
   * default.
   */
  public void setArrad(String arrad) {
    this.arrad = arrad;
  }

  public void setBaseprice(String baseprice) {
    this.baseprice = baseprice;
  }

  public void setDepad(String depad) {
    this.depad = depad;
  }

  public void setMinipriceCabinCode(String minipriceCabinCode) {
    this.minipriceCabinCode = minipriceCabinCode;
  }

  public void setOntimeperformance(String ontimeperformance) {
    this.ontimeperformance = ontimeperformance;
  }

  public void setPaircorp(String paircorp) {
    this.paircorp = paircorp;
  }

  public void setPaircorpperfix(String paircorpperfix) {
    this.paircorpperfix = paircorpperfix;
  }

  public void setPbegairport(String pbegairport) {
    this.pbegairport = pbegairport;
  }

  public void setPbegcity(String pbegcity) {
    this.pbegcity = pbegcity;
  }

  public void setPbegcode(String pbegcode) {
    this.pbegcode = pbegcode;
  }

  public void setPbegterm(String pbegterm) {
    this.pbegterm = pbegterm;
  }

  public void setPbegtime(String pbegtime) {
    this.pbegtime = pbegtime;
  }

  public void setPcabinInfos(S2cCabinInfo[] pcabinInfos) {
    this.pcabinInfos = pcabinInfos;
  }

  public void setPcanCheckin2(boolean pcanCheckin2) {
    this.pcanCheckin2 = pcanCheckin2;
  }

  public void setPcn(String pcn) {
    this.pcn = pcn;
  }

  public void setPdiscount(String pdiscount) {
    this.pdiscount = pdiscount;
  }

  public void setPeat(String peat) {
    this.peat = peat;
  }

  public void setPei(String pei) {
    this.pei = pei;
  }

  public void setPendairport(String pendairport) {
    this.pendairport = pendairport;
  }

  public void setPendcity(String pendcity) {
    this.pendcity = pendcity;
  }

  public void setPendcode(String pendcode) {
    this.pendcode = pendcode;
  }

  public void setPendterm(String pendterm) {
    this.pendterm = pendterm;
  }

  public void setPendtime(String pendtime) {
    this.pendtime = pendtime;
  }

  public void setPflydate(String pflydate) {
    this.pflydate = pflydate;
  }

  public void setPflykilo(String pflykilo) {
    this.pflykilo = pflykilo;
  }

  public void setPflynum(String pflynum) {
    this.pflynum = pflynum;
  }

  public void setPflytime(String pflytime) {
    this.pflytime = pflytime;
  }

  public void setPflytype(String pflytype) {
    this.pflytype = pflytype;
  }

  public void setPprice(String pprice) {
    this.pprice = pprice;
  }

  public void setPreflightflag(String preflightflag) {
    this.preflightflag = preflightflag;
  }

  public void setPreflightstatus(String preflightstatus) {
    this.preflightstatus = preflightstatus;
  }

  public void setPseatnum(String pseatnum) {
    this.pseatnum = pseatnum;
  }

  public void setPtel(String ptel) {
    this.ptel = ptel;
  }

  public void setPyq(String pyq) {
    this.pyq = pyq;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStop(String stop) {
    this.stop = stop;
  }
}
