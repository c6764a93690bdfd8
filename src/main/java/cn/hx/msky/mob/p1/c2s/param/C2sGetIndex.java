/*
 * Holds four strings, rendcity, rstartcity, rdate and rlastflightno, with a getter and setter for
 * each and nothing linking them.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetIndex implements C2sParamInf
{
    private String rendcity;
    private String rstartcity;
    /**
     * Stored as a string, and its date format is not checked here.
     */
    private String rdate;
    private String rlastflightno;

    /**
     * Declaring it after the instance fields has no effect, because Java serialization reads only
     * the value.
     */
    private static final long serialVersionUID = -6559551357825423648L;

    public String getRdate()
    {
        return rdate;
    }

    public String getRendcity()
    {
        return rendcity;
    }

    public String getRlastflightno()
    {
        return rlastflightno;
    }

    public String getRstartcity()
    {
        return rstartcity;
    }

    public void setRdate(String rdate)
    {
        this.rdate = rdate;
    }

    public void setRendcity(String rendcity)
    {
        this.rendcity = rendcity;
    }

    public void setRlastflightno(String rlastflightno)
    {
        this.rlastflightno = rlastflightno;
    }

    public void setRstartcity(String rstartcity)
    {
        this.rstartcity = rstartcity;
    }

}
