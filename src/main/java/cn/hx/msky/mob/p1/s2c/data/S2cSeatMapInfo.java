/*
 * Holds one seat map as a two-dimensional string array with no default, so getSeatMapResult
 * returns null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cSeatMapInfo implements S2cParamInf {

  private static final long serialVersionUID = -3354731873102792950L;


  private String[][] seatMapResult;


  public String[][] getSeatMapResult() {
    return seatMapResult;
  }


  public void setSeatMapResult(String[][] seatMapResult) {
    this.seatMapResult = seatMapResult;
  }

}
