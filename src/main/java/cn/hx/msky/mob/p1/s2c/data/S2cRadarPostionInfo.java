/*
 * Pairs an error text with a list of S2cRadarPosition records; both stay null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cRadarPostionInfo implements S2cParamInf {

	private static final long serialVersionUID = 576634812661265664L;
	private String error;
	private List<S2cRadarPosition> flightPos;
	
    public String getError() {
        return error;
    }

    public List<S2cRadarPosition> getFlightPos() {
        return flightPos;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Its name differs from getFlightPos, so JavaBeans introspection sees no writable flightPos
     * property; the list is kept by reference.
     */
    public void setFlightPoss(List<S2cRadarPosition> flightPos) {
        this.flightPos = flightPos;
    }

}
