/*
 * Holds a hisTravelNeedFlag string and an rtimestamp long for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFlyAdd implements C2sParamInf
{
    private static final long serialVersionUID = 339399548746271659L;
    /**
     * A String, not a boolean, so any text can be stored; this class checks no values.
     */
    private String hisTravelNeedFlag;
    /**
     * Primitive, so it reads 0 until rtimestamp is set.
     */
    private long rtimestamp;

    public String getHisTravelNeedFlag()
    {
        return hisTravelNeedFlag;
    }

    public long getRtimestamp()
    {
        return rtimestamp;
    }

    public void setHisTravelNeedFlag(String hisTravelNeedFlag)
    {
        this.hisTravelNeedFlag = hisTravelNeedFlag;
    }

    public void setRtimestamp(long rtimestamp)
    {
        this.rtimestamp = rtimestamp;
    }

}
