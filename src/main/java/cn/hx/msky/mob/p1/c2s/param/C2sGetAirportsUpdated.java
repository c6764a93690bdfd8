/*
 * Holds one long, ratimestamp, with a getter and setter for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetAirportsUpdated implements C2sParamInf
{

    private static final long serialVersionUID = 3690136208584326242L;

    /**
     * 最后更新时间
     */
    private long ratimestamp;

    /**
     * Returns 0 when setRatimestamp was never called.
     */
    public long getRatimestamp()
    {
        return ratimestamp;
    }

    public void setRatimestamp(long ratimestamp)
    {
        this.ratimestamp = ratimestamp;
    }

}
