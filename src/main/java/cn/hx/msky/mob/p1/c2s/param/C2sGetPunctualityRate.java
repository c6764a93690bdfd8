/*
 * Carries departure and destination codes, a flight number and a date as four strings for
 * C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

import java.io.Serializable;

/**
 * Implements Serializable directly but declares no serialVersionUID. Java therefore derives one
 * from the class structure, and any member change alters it, which makes earlier serialized forms
 * unreadable.
 */
public class C2sGetPunctualityRate implements C2sParamInf,Serializable
{
    private String deptcode;
    private String destcode;
    private String flightno;
    /**
     * Kept as text, so its format is up to the caller.
     */
    private String date;

    public String getDate()
    {
        return date;
    }

    public String getDeptcode()
    {
        return deptcode;
    }

    public String getDestcode()
    {
        return destcode;
    }

    public String getFlightno()
    {
        return flightno;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDeptcode(String deptcode)
    {
        this.deptcode = deptcode;
    }

    public void setDestcode(String destcode)
    {
        this.destcode = destcode;
    }

    public void setFlightno(String flightno)
    {
        this.flightno = flightno;
    }


}
