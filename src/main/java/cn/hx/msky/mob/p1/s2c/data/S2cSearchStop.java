/*
 * Top-level result of a stop query: a text describing whether the trip is connecting, stopover or
 * direct, the flight number and date, and an array of S2cSearchStopSub segments. The only
 * constructor takes the description.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 查询经停主类
 */
public class S2cSearchStop implements S2cParamInf,Serializable {

    private static final long serialVersionUID = -6697903536244467764L;
    private String stopInfo = ""; // 经停信息：联程、经停、直达的信息描述
    private String flyno = ""; // 经停航班号
    private String flydate = ""; // 经停航班日期
    // 航班航段详细信息
    private S2cSearchStopSub[] stops = new S2cSearchStopSub[0];

    /**
     * stopInfo is the one required value; flyno and flydate stay "" and stops stays an empty array
     * until their setters run.
     */
    public S2cSearchStop(String stopInfo) {
        this.stopInfo = stopInfo;
    }

    public String getFlydate() {
        return flydate;
    }

    public String getFlyno() {
        return flyno;
    }

    public String getStopInfo() {
        return stopInfo;
    }

    /**
     * Returns the held array itself, so a caller writing into it changes this object's segments.
     */
    public S2cSearchStopSub[] getStops() {
        return stops;
    }

    public void setFlydate(String flydate) {
        this.flydate = flydate;
    }

    public void setFlyno(String flyno) {
        this.flyno = flyno;
    }

    public void setStopInfo(String stopInfo) {
        this.stopInfo = stopInfo;
    }

    public void setStops(S2cSearchStopSub[] stops) {
        this.stops = stops;
    }
}
