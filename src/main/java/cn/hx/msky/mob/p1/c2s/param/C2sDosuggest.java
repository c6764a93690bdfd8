/*
 * Pairs two strings, rcont and rmob, in a C2sParamInf holder. Both stay null until their setters
 * run, and the setters accept any value, empty or null.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sDosuggest implements C2sParamInf
{

    private static final long serialVersionUID = -7780531376485911835L;

    private String rcont;
    private String rmob;

    public String getRcont()
    {
        return rcont;
    }

    public String getRmob()
    {
        return rmob;
    }

    public void setRcont(String rcont)
    {
        this.rcont = rcont;
    }

    public void setRmob(String rmob)
    {
        this.rmob = rmob;
    }

}
