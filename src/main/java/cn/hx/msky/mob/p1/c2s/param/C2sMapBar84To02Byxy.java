/*
 * Carries two strings, rx and ry, with plain accessors for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sMapBar84To02Byxy implements C2sParamInf
{

    private static final long serialVersionUID = 1L;

    /**
     * Stored as text with no format or range check, so any string, null included, is accepted.
     */
    private String rx;
    private String ry;

    public String getRx()
    {
        return rx;
    }

    public String getRy()
    {
        return ry;
    }

    public void setRx(String rx)
    {
        this.rx = rx;
    }

    public void setRy(String ry)
    {
        this.ry = ry;
    }

}
