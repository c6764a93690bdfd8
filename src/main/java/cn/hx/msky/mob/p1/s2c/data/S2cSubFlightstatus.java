/*
 * Mutable holder that pairs a numeric sub id and a numeric result with one S2cSearchFlyStatusSub
 * record. Each accessor reads or writes a single field with no checks.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cSubFlightstatus implements S2cParamInf
{

    public long getPsubid()
    {
        return psubid;
    }

    public long getResult()
    {
        return result;
    }

    public S2cSearchFlyStatusSub getS2cSearchFlyStatusSub()
    {
        return s2cSearchFlyStatusSub;
    }

    public void setPsubid(long psubid)
    {
        this.psubid = psubid;
    }

    public void setResult(long result)
    {
        this.result = result;
    }

    public void setS2cSearchFlyStatusSub(S2cSearchFlyStatusSub s2cSearchFlyStatusSub)
    {
        this.s2cSearchFlyStatusSub = s2cSearchFlyStatusSub;
    }

    private static final long serialVersionUID = 3205066664410732843L;
    private long psubid;
    private long result;
    /**
     * Null until set, and getS2cSearchFlyStatusSub returns it as it is, so callers must handle
     * null.
     */
    private S2cSearchFlyStatusSub s2cSearchFlyStatusSub;
}
