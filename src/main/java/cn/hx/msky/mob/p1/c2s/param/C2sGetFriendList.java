/*
 * Holds an int relationType and a long timestamp for C2sParamInf; both read 0 when unset.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetFriendList implements C2sParamInf
{
    private static final long serialVersionUID = 3545873818589772167L;

    private int relationType;

    private long timestamp;

    /**
     * Static, so bean introspection does not expose it as a property; it only returns the fixed
     * serialization id declared above.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }

    public int getRelationType()
    {
        return relationType;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setRelationType(int relationType)
    {
        this.relationType = relationType;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

}
