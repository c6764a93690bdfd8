/*
 * Wraps a single rmob string with a getter and setter. It stays null until set, and no format is
 * checked.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetMobileValidateCode implements C2sParamInf
{
    private static final long serialVersionUID = 5955418052961399898L;

    private String rmob;

    public String getRmob()
    {
        return rmob;
    }

    public void setRmob(String rmob)
    {
        this.rmob = rmob;
    }

}
