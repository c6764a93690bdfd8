/*
 * Wraps a single long ffpId for C2sParamInf; an instance that was never given an id reports 0.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sDeletefft implements C2sParamInf
{
    private static final long serialVersionUID = 2938393743430838087L;
    private long ffpId;

    public long getFfpId()
    {
        return ffpId;
    }

    public void setFfpId(long ffpId)
    {
        this.ffpId = ffpId;
    }
}
