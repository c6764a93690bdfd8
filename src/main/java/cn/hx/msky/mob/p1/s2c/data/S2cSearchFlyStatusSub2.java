/*
 * Compact flight-status list entry keyed by departure and arrival codes, a YYYY-MM-DD date, flight
 * number and status code, plus a long timestamp of the last status update. Its string fields have
 * no initializers, so getters return null until set, and timestamp starts at 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

/**
 * 航班状态列表信息
 */
public class S2cSearchFlyStatusSub2 implements java.io.Serializable {

  /**
   * 起飞三字母城市码
   */
  private String pairport1;

  /**
   * 到达三字母城市码
   */
  private String pairport2;

  /**
   * YYYY-MM-DD
   */
  private String pdate1;

  /**
   * 航班号
   */
  private String pflycode;

  /**
   * 状态码
   */
  private String pstatus;

  /**
   * 更新状态的时间
   */
  private long timestamp;

  public String getPairport1() {
    return pairport1;
  }

  public String getPairport2() {
    return pairport2;
  }

  public String getPdate1() {
    return pdate1;
  }

  public String getPflycode() {
    return pflycode;
  }

  public String getPstatus() {
    return pstatus;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setPairport1(String pairport1) {
    this.pairport1 = pairport1;
  }

  public void setPairport2(String pairport2) {
    this.pairport2 = pairport2;
  }

  public void setPdate1(String pdate1) {
    this.pdate1 = pdate1;
  }

  public void setPflycode(String pflycode) {
    this.pflycode = pflycode;
  }

  public void setPstatus(String pstatus) {
    this.pstatus = pstatus;
  }

  /**
   * Stores the value as given; this class fixes no unit or epoch for the timestamp.
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
