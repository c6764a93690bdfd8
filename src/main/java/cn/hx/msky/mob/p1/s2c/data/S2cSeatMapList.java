/*
 * Pairs one passenger's S2cPassengerInfo with an array of S2cSeatMapInfo seat maps; neither field
 * is initialized, so both getters return null until set, and the array is shared with the caller.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 乘客信息及座位图
 */
public class S2cSeatMapList implements S2cParamInf {

  private static final long serialVersionUID = 4299937024689529192L;
  private S2cPassengerInfo s2cPassengerInfo;
  private S2cSeatMapInfo[] s2cSeatMapInfo;


  public S2cPassengerInfo getS2cPassengerInfo() {
    return s2cPassengerInfo;
  }


  public S2cSeatMapInfo[] getS2cSeatMapInfo() {
    return s2cSeatMapInfo;
  }


  public void setS2cPassengerInfo(S2cPassengerInfo s2cPassengerInfo) {
    this.s2cPassengerInfo = s2cPassengerInfo;
  }


  public void setS2cSeatMapInfo(S2cSeatMapInfo[] s2cSeatMapInfo) {
    this.s2cSeatMapInfo = s2cSeatMapInfo;
  }
}
