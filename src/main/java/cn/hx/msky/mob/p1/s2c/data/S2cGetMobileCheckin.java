/*
 * Returns the airlines available for mobile check-in as a list of strings, plus an error text.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.List;

public class S2cGetMobileCheckin
    implements S2cParamInf, Serializable
{

    private static final long serialVersionUID = -8645747477309962367L;

    /**
     * Null until setAirList is called, unlike error, which starts empty; callers must handle both
     * a null and an empty list.
     */
    private List<String> airList;

    private String error = "";

    public List<String> getAirList()
    {
        return airList;
    }

    public String getError()
    {
        return error;
    }

    public void setAirList(List<String> airList)
    {
        this.airList = airList;
    }

    public void setError(String error)
    {
        this.error = error;
    }

}
