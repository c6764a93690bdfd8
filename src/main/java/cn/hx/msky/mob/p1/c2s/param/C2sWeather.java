/*
 * Holds the list of cities for a live-weather request.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.util.List;

public class C2sWeather implements C2sParamInf {

    private static final long serialVersionUID = 835424434952744377L;

    private List<String> rcityarray;		  // 实时天气请求的城市列表

    /**
     * Returns the stored list reference itself, so changes made through it show up in this
     * request.
     */
    public List<String> getRcityarray() {
        return rcityarray;
    }

    public void setRcityarray(List<String> rcityarray) {
        this.rcityarray = rcityarray;
    }
    
}
