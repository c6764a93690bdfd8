/*
 * Carries a long ffpId together with uuid and veriCode strings for C2sParamInf. The accessors
 * store and return values as given, so ffpId reads 0 and the strings read null when not set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetMuffp implements C2sParamInf
{
    private static final long serialVersionUID = -8666148301075482311L;
    private long ffpId;
    private String uuid;
    /**
     * Kept as a plain String, with no check on length or characters.
     */
    private String veriCode;

    public long getFfpId()
    {
        return ffpId;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getVeriCode()
    {
        return veriCode;
    }

    public void setFfpId(long ffpId)
    {
        this.ffpId = ffpId;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public void setVeriCode(String veriCode)
    {
        this.veriCode = veriCode;
    }

}
