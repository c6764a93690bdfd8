/*
 * Wraps one long, rctcid, in a C2sParamInf holder; if the setter is never called, the getter
 * returns 0.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFriendsDetail implements C2sParamInf
{

    private static final long serialVersionUID = 6036106652028589825L;

    private long rctcid;

    public long getRctcid()
    {
        return rctcid;
    }

    public void setRctcid(long rctcid)
    {
        this.rctcid = rctcid;
    }

}
