/*
 * Groups a certificate number, a certificate type and a user mobile as three strings behind
 * getters and setters for C2sParamInf. Nothing ties the fields together, and each setter stores
 * its argument as given, null included.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sFellowPassengerInfo implements C2sParamInf
{
    private static final long serialVersionUID = 3148476989983208749L;

    private String certNo;
    /**
     * A free-text String rather than an enum, so this class enforces no set of accepted values.
     */
    private String certType;
    private String userMobile;

    public String getCertNo()
    {
        return certNo;
    }

    public String getCertType()
    {
        return certType;
    }

    public String getUserMobile()
    {
        return userMobile;
    }

    public void setCertNo(String certNo)
    {
        this.certNo = certNo;
    }

    public void setCertType(String certType)
    {
        this.certType = certType;
    }

    public void setUserMobile(String userMobile)
    {
        this.userMobile = userMobile;
    }

}
