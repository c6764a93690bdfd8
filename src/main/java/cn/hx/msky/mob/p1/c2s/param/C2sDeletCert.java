/*
 * Carries a long id and an int rushFlag for the C2sParamInf contract, each read and written by one
 * getter and one setter.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sDeletCert implements C2sParamInf
{
    private static final long serialVersionUID = -4826525241069499240L;
    private long id;
    /**
     * Primitive, so an unset flag reads as 0.
     */
    private int rushFlag;

    public long getId()
    {
        return id;
    }

    public int getRushFlag()
    {
        return rushFlag;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setRushFlag(int rushFlag)
    {
        this.rushFlag = rushFlag;
    }

}
