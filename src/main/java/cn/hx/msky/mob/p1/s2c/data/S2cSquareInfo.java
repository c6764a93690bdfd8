/*
 * Wraps a list of S2cSquareInfoSub entries; the list has no default, so getSquareInfos returns
 * null until set and afterwards returns the caller's list itself.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

/**
 * 广场信息
 */
public class S2cSquareInfo implements S2cParamInf {

  private static final long serialVersionUID = 7937249423209304061L;

  /**
   * 信息列表
   */
  private List<S2cSquareInfoSub> squareInfos;

  public List<S2cSquareInfoSub> getSquareInfos() {
    return squareInfos;
  }

  public void setSquareInfos(List<S2cSquareInfoSub> squareInfos) {
    this.squareInfos = squareInfos;
  }
}
