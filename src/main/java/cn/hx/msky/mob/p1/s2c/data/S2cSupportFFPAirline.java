/*
 * Mutable holder for an airline's code and name plus an int flag, each accessed through a plain
 * getter and setter with no validation.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cSupportFFPAirline implements S2cParamInf
{

    public String getAirlineCode()
    {
        return airlineCode;
    }

    public String getAirlineName()
    {
        return airlineName;
    }

    public int getIfNeedVeriCode()
    {
        return ifNeedVeriCode;
    }

    public void setAirlineCode(String airlineCode)
    {
        this.airlineCode = airlineCode;
    }

    public void setAirlineName(String airlineName)
    {
        this.airlineName = airlineName;
    }

    public void setIfNeedVeriCode(int ifNeedVeriCode)
    {
        this.ifNeedVeriCode = ifNeedVeriCode;
    }

    private static final long serialVersionUID = -6948723841216467682L;
    private String airlineCode;
    private String airlineName;
    /**
     * Defaults to 0 when it is never set, and the class does not restrict which int values it
     * takes.
     */
    private int ifNeedVeriCode;
}
