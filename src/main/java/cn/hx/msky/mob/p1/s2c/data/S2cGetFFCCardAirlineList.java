/*
 * Wraps the list of airlines whose frequent flyer cards are supported, set and read as a whole.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cGetFFCCardAirlineList
    implements S2cParamInf
{
    private static final long serialVersionUID = -7517283735970346727L;

    /**
     * Null until the setter is called; the same list reference is stored and returned.
     */
    private List<S2cSupportFFPAirline> supportFFPAirlines;

    public List<S2cSupportFFPAirline> getSupportFFPAirlines()
    {
        return supportFFPAirlines;
    }

    public void setSupportFFPAirlines(List<S2cSupportFFPAirline> supportFFPAirlines)
    {
        this.supportFFPAirlines = supportFFPAirlines;
    }

}
